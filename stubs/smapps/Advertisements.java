/*
 * Stand-in for the smapps ad SDK, which cannot be had: it draws no ads, takes up no room and
 * hands control straight back (drawFullScreenAdd returns false, so the canvases move on).
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {
	public static final int skipAddCode = 1;

	private static Advertisements instance;

	public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
			AdvertisementsListner listner, String addFlag) {
		if (instance == null)
			instance = new Advertisements();
		return instance;
	}

	public int getTopAddHeight() {
		return 0;
	}

	public int getBottomAddHeight() {
		return 0;
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public void setShowBottomAdd(boolean show) {
	}

	public void selectAdds(boolean top, boolean bottom) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}
}
