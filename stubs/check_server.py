#!/usr/bin/env python3
"""Stand-in for the start-up check's server, which cannot be had here: a tiny HTTP server on
localhost that answers every POST with the word given on its command line.

    python3 stubs/check_server.py Yes [port]

The port is 8642 unless given, the one the shipped JAD's WWWD names."""
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

word = sys.argv[1].encode() if len(sys.argv) > 1 else b""
port = int(sys.argv[2]) if len(sys.argv) > 2 else 8642


class Check(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
        print("check", body.decode(errors="replace"), "->", word.decode(), flush=True)
        self.send_response(200)
        self.send_header("Content-Length", str(len(word)))
        self.end_headers()
        self.wfile.write(word)


HTTPServer(("localhost", port), Check).serve_forever()
