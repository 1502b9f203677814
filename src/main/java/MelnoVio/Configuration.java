/*
 * Keeps string settings in the record store named by STORE, each record holding a key and then its
 * value as two UTF strings. Get and Set each open the store, locate the key's record through find
 * and close the store again in a finally block. Any failure is swallowed: Get then returns "" and
 * Set does nothing.
 */
package MelnoVio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Settings kept in a record store, one record a key, so they last between starts.
 */
public class Configuration {
	private static final String STORE = "Configuration";

	/**
	 * Returns the value stored under key, or "" when there is none.
	 */
	public static String Get(String key) {
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			try {
				int id = find(rs, key);
				if (id != -1) {
					DataInputStream in = read(rs.getRecord(id));
					// Skips the key, which comes first in every record.
					in.readUTF();
					return in.readUTF();
				}
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
		}
		// A missing key, a value stored as "" and a failed read all give "".
		return "";
	}

	public static void Set(String key, String value) {
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			try {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeUTF(key);
				out.writeUTF(value);
				byte[] data = bytes.toByteArray();
				// Reusing the found id replaces the value in place, so repeated Set calls keep one
				// record per key.
				int id = find(rs, key);
				if (id == -1)
					rs.addRecord(data, 0, data.length);
				else
					rs.setRecord(id, data, 0, data.length);
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the id of the record holding key, or -1.
	 */
	private static int find(RecordStore rs, String key) throws Exception {
		// Scans the records in store order and compares the first UTF string of each, so the cost
		// grows with the number of keys.
		RecordEnumeration records = rs.enumerateRecords(null, null, false);
		try {
			while (records.hasNextElement()) {
				int id = records.nextRecordId();
				if (read(rs.getRecord(id)).readUTF().equals(key))
					return id;
			}
		} finally {
			records.destroy();
		}
		return -1;
	}

	private static DataInputStream read(byte[] record) {
		return new DataInputStream(new ByteArrayInputStream(record));
	}
}
