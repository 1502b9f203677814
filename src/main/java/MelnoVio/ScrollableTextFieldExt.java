package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text box of a fixed size that shows its wrapped rows from the current one on and scrolls by
 * one row, never past the text.
 */
public class ScrollableTextFieldExt {
	private int width;
	private int height;
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private String[] rows = new String[0];
	private int firstRow = 0;

	public ScrollableTextFieldExt(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setText(String text) {
		rows = CommanFunctions.getTextRows(text, font, width);
		firstRow = 0;
	}

	public void paint(Graphics g) {
		g.setFont(font);
		int y = 0;
		for (int i = firstRow; i < rows.length && y + font.getHeight() <= height; i++) {
			g.drawString(rows[i], 0, y, Graphics.TOP | Graphics.LEFT);
			y += font.getHeight();
		}
	}

	public void scrollUp() {
		if (firstRow > 0)
			firstRow--;
	}

	public void scrollDown() {
		if (firstRow + height / font.getHeight() < rows.length)
			firstRow++;
	}
}
