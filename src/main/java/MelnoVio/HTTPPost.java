package MelnoVio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * The start-up check: posts the JAD's ids to the URL in its WWWD setting and returns the reply.
 */
public class HTTPPost {
	private static HTTPPost instance;

	public static HTTPPost instanse() {
		if (instance == null)
			instance = new HTTPPost();
		return instance;
	}

	/**
	 * Returns the body of the server's reply; a failed connection throws.
	 */
	public String HttpByPost() throws IOException {
		byte[] body = ("SmId=" + ConfigValue.SmId + "&Zid=" + ConfigValue.Zid + "&innerID="
				+ ConfigValue.innerID).getBytes();
		HttpConnection connection = (HttpConnection) Connector.open(ConfigValue.WwwPath);
		try {
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.openOutputStream();
			out.write(body);
			out.close();
			InputStream in = connection.openInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			int b;
			while ((b = in.read()) != -1)
				reply.write(b);
			in.close();
			return new String(reply.toByteArray()).trim();
		} finally {
			connection.close();
		}
	}
}
