package game;

import javax.microedition.lcdui.game.Sprite;

/**
 * What the game canvas asks of the player's object.
 */
public interface ObjectTemplates {
	void setCordinates(int x, int y);

	Sprite getSprite();

	void scrollUp();

	void scrollDown();

	void scrollLeft();

	void scrollRight();
}
