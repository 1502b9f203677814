package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * One enemy: a frame of the enemy sheet that moves left by its speed each paint.
 */
public class HadleObjects {
	/** The speed an enemy starts with. */
	public static int speed = 3;

	private static Image sheet;

	private Sprite sprite;
	private int ownSpeed = speed;

	public HadleObjects() {
		try {
			if (sheet == null)
				sheet = Image.createImage("/enemy_sprite.png");
		} catch (IOException e) {
		}
		// The sheet holds the four frames in a 2 by 2 grid.
		sprite = new Sprite(sheet, sheet.getWidth() / 2, sheet.getHeight() / 2);
	}

	/**
	 * Picks frame 0 to 3 of the sheet.
	 */
	public void setSpriteIndex(int index) {
		sprite.setFrame(index);
	}

	public void setCordinates(int x, int y) {
		sprite.setPosition(x, y);
	}

	public void setSpeed(int speed) {
		ownSpeed = speed;
	}

	public Sprite getSprite() {
		return sprite;
	}

	public void paint(Graphics g) {
		sprite.move(-ownSpeed, 0);
		sprite.paint(g);
	}

	/**
	 * True once the enemy has passed the left edge.
	 */
	public boolean isToBeNull() {
		return sprite.getX() + sprite.getWidth() < 0;
	}
}
