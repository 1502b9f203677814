package MelnoVio;

import java.util.TimerTask;

/**
 * The task <code>MainCanvas.startTimer</code> schedules: each run repaints the menu canvas.
 */
public class FlasshScreen extends TimerTask {
	private MainCanvas canvas;

	public FlasshScreen(MainCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.repaint();
	}
}
