/*
 * Fills a bar while the canvas is visible: showNotify starts a timer whose ticks call step, and
 * hideNotify cancels it. The tick that finds the bar full with flag set stops the timer and calls
 * midlet.callMainCanvas.
 */
package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The loading screen: its bar fills while it is shown, and once it is full and flag is true it
 * opens the menu, once.
 */
public class LoadingCanvas extends Canvas {
	private static final int STEPS = 10;

	/**
	 * Read on the timer thread; volatile so a change made on another thread is seen by the next
	 * tick.
	 */
	public volatile boolean flag;

	private ApplicationMidlet midlet;
	private Timer timer;
	private int progress = 0;

	public LoadingCanvas(ApplicationMidlet midlet, boolean flag) {
		this.midlet = midlet;
		this.flag = flag;
		setFullScreenMode(true);
	}

	/**
	 * A cancelled Timer cannot be reused, so each showing makes a new one.
	 */
	protected void showNotify() {
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				step();
			}
		}, 100, 100);
	}

	protected void hideNotify() {
		if (timer != null)
			timer.cancel();
	}

	private synchronized void step() {
		if (progress < STEPS)
			progress++;
		repaint();
		if (progress == STEPS && flag) {
			timer.cancel();
			midlet.callMainCanvas();
		}
	}

	protected void paint(Graphics g) {
		int width = getWidth();
		int height = getHeight();
		g.setColor(Constants.appThemeColorCode);
		g.fillRect(0, 0, width, height);
		g.setColor(Constants.appFontColorCode);
		g.drawString("Loading...", width / 2, height / 2 - 20, Graphics.HCENTER | Graphics.TOP);
		// An outline width-21 wide covers width-20 pixels, as wide as the fill when full.
		g.drawRect(10, height / 2, width - 21, 10);
		g.fillRect(10, height / 2, (width - 20) * progress / STEPS, 11);
	}
}
