package game;

import java.util.TimerTask;

/**
 * The game's tick: each run is one step of the game.
 */
public class GameTimer extends TimerTask {
	private MainGameCanvas canvas;

	public GameTimer(MainGameCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.myPaint();
	}
}
