package game;

import MelnoVio.MainCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The five best scores with both names, best first, kept in one record of a record store.
 */
public class RMSGameScores {
	private static final String STORE = "HighScores";
	private static final int MAX = 5;

	private MainCanvas canvas;
	private long[] scores = new long[MAX];
	private String[] fNames = new String[MAX];
	private String[] sNames = new String[MAX];
	private int count = 0;

	public RMSGameScores(MainCanvas canvas) {
		this.canvas = canvas;
		try {
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			try {
				if (rs.getNumRecords() > 0) {
					DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
					count = in.readInt();
					for (int i = 0; i < count; i++) {
						scores[i] = in.readLong();
						fNames[i] = in.readUTF();
						sNames[i] = in.readUTF();
					}
				}
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Keeps the score in its place among the best five; a score no better than the fifth is
	 * dropped.
	 */
	public void addScore(long score, String fname, String sname) {
		int place = 0;
		while (place < count && scores[place] >= score)
			place++;
		if (place == MAX)
			return;
		if (count < MAX)
			count++;
		for (int i = count - 1; i > place; i--) {
			scores[i] = scores[i - 1];
			fNames[i] = fNames[i - 1];
			sNames[i] = sNames[i - 1];
		}
		scores[place] = score;
		fNames[place] = fname;
		sNames[place] = sname;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(count);
			for (int i = 0; i < count; i++) {
				out.writeLong(scores[i]);
				out.writeUTF(fNames[i]);
				out.writeUTF(sNames[i]);
			}
			byte[] data = bytes.toByteArray();
			RecordStore rs = RecordStore.openRecordStore(STORE, true);
			try {
				if (rs.getNumRecords() == 0)
					rs.addRecord(data, 0, data.length);
				else
					rs.setRecord(1, data, 0, data.length);
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Copies the kept scores and names into the menu canvas, best first.
	 */
	public void printScores() {
		for (int i = 0; i < count; i++) {
			canvas.iScore[i] = scores[i];
			canvas.iFN[i] = fNames[i];
			canvas.iSN[i] = sNames[i];
		}
	}
}
