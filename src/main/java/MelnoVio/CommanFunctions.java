package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Sizes, image scaling and text wrapping shared by the screens.
 */
public class CommanFunctions {

	/**
	 * Returns percent of value, rounded down: 320 and 10 give 32.
	 */
	public static int getPercentage(int value, int percent) {
		return value * percent / 100;
	}

	/**
	 * Returns a copy of the image resized to width by height, taking the nearest pixel.
	 */
	public static Image scale(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] in = new int[sourceWidth * sourceHeight];
		source.getRGB(in, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] out = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				out[y * width + x] = in[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
		return Image.createRGBImage(out, width, height, true);
	}

	/**
	 * Wraps the text into rows no wider than width: words are kept whole where they fit, a word
	 * wider than a row is cut, and a new line starts a new row.
	 */
	public static String[] getTextRows(String text, Font font, int width) {
		Vector rows = new Vector();
		String row = "";
		int i = 0;
		while (i < text.length()) {
			char c = text.charAt(i);
			if (c == ' ' || c == '\n') {
				if (c == '\n') {
					rows.addElement(row);
					row = "";
				}
				i++;
				continue;
			}
			int end = i;
			while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n')
				end++;
			String word = text.substring(i, end);
			i = end;
			String joined = row.length() == 0 ? word : row + " " + word;
			if (font.stringWidth(joined) <= width) {
				row = joined;
				continue;
			}
			if (row.length() > 0)
				rows.addElement(row);
			while (word.length() > 1 && font.stringWidth(word) > width) {
				int cut = word.length() - 1;
				while (cut > 1 && font.stringWidth(word.substring(0, cut)) > width)
					cut--;
				rows.addElement(word.substring(0, cut));
				word = word.substring(cut);
			}
			row = word;
		}
		if (row.length() > 0)
			rows.addElement(row);
		String[] result = new String[rows.size()];
		rows.copyInto(result);
		return result;
	}
}
