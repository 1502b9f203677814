package game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The explosion where the player was hit: each paint draws the next frame of the blast sheet,
 * and after the last one isBlastEnd is set.
 */
public class Blast {
	public static boolean isBlastEnd = false;

	private static final int FRAMES = 3;
	private Sprite sprite;

	public Blast(int x, int y) {
		try {
			Image sheet = Image.createImage("/blast.png");
			sprite = new Sprite(sheet, sheet.getWidth() / FRAMES, sheet.getHeight());
			sprite.setPosition(x, y);
		} catch (IOException e) {
			isBlastEnd = true;
		}
	}

	public void paint(Graphics g) {
		if (sprite == null)
			return;
		sprite.paint(g);
		if (sprite.getFrame() == FRAMES - 1)
			isBlastEnd = true;
		else
			sprite.nextFrame();
	}
}
