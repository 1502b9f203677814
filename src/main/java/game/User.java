/*
 * Drives the player sprite: it cuts one image into a 3x3 grid of frames, and each paint draws the
 * current frame with its top-left corner at the stored position, steps the animation and lets the
 * sprite sink. The scroll and pointer methods move it within screen and ad bounds and pick the
 * frame set, while isManualMngDirection stops the sinking during control. The static isCrash flag,
 * set by the canvas on the third hit, blocks control and speeds the fall, and passing into the
 * bottom ad area sets the canvas's isGameOver.
 */
package game;

import MelnoVio.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class User implements ObjectTemplates {
	private int xCord, yCord;
	Sprite sprite;
	private int spriteIndex = 0, itemWidth,itemHeight;
	// When scroll manually set false
	private boolean isManualMngDirection = false;
	public static boolean isCrash = false;
	private int speed = 2;
	private boolean touchWithUser = false;
	public User() {
		super();
		loadImage();
	}
	
	public void loadImage(){
		try {
		// Load Sprite Image
		Image img = Image.createImage ("/helicopter_sprite_300x225.png");
		// Each frame is a third of the image on each side, so a 300x225 image gives nine 100x75
		// frames.
		itemWidth = img.getWidth()/3;
		itemHeight =  img.getHeight()/3;
		sprite = new Sprite (img,itemWidth  , itemHeight);
		} catch (IOException e) {
		}
		
	}
	public void setCordinates(int x, int y) {
		xCord = x;
		yCord = y;
	}

	public void paint(Graphics g) {
		if(sprite != null)
		{
			// Maintain Sprite index
			sprite.setFrame(getSpriteIndex());
			// Position Sprite Image
			sprite.setRefPixelPosition(xCord, yCord);
			// Paint image
			sprite.paint(g);
			// Frames 0-2 loop while level; 3-5 and 6-8 play once and hold on 5 or 8 while moving
			// up or down.
			if(getSpriteIndex() == 0)
				setSpriteIndex(1);
			else if(getSpriteIndex() == 1)
				setSpriteIndex(2);
			else if(getSpriteIndex() == 2)
				setSpriteIndex(0);
			else if(getSpriteIndex() == 3)
				setSpriteIndex(4);
			else if(getSpriteIndex() == 4)
				setSpriteIndex(5);
			else if(getSpriteIndex() == 5);
			
			else if(getSpriteIndex() == 6)
				setSpriteIndex(7);
			else if(getSpriteIndex() == 7)
				setSpriteIndex(8);
			else if(getSpriteIndex() == 8);
		}
		// Set object drop when device is not move when press up button
		if(yCord < MainGameCanvas.screenHeight+itemHeight && !isManualMngDirection  )
		yCord += 2;
		// A crash adds 5 px to each paint's fall on top of the normal sink.
		if(isCrash)
			yCord+=5;
		
		// Game over is flagged once the top edge passes below the start of the bottom ad area.
		if(yCord > MainGameCanvas.screenHeight - MainGameCanvas.advertisements.getBottomAddHeight())
			MainGameCanvas.mainGameCanvas.isGameOver = true;
	}

	public void scrollLeft() {
		// Moves 2 px while x is above 2; unlike the other moves, manual control is set even when
		// crashed.
		if (xCord > 2  && !isCrash)
			xCord-=speed;
		//Maintain user manually move
		isManualMngDirection = true;
	}

	public void scrollRight() {
		if(!isCrash)
		{
	 	// The right limit comes from getPercentage with the screen width and 70.
	 	if (xCord < (CommanFunctions.getPercentage(MainGameCanvas.screenWidth, 70) ))
			xCord+=speed;
		//Maintain user manually move
		isManualMngDirection = true;
		}
	}
	public int getSpriteIndex() {
		return spriteIndex;
	}
	public void setSpriteIndex(int spriteIndex) {
		this.spriteIndex = spriteIndex;
	}
	public Sprite getSprite() {
		return sprite;
	}
	public void scrollUp() {
		if(!isCrash)
		{
		
			// Moves 4 px but stops 4 px below the top ad.
			if ((yCord > MainGameCanvas.advertisements.getTopAddHeight() + 4	))
		
		yCord-=4;
		// The up frames start only when not already in 3-5, so a held key does not restart them.
		if (getSpriteIndex() < 3 || getSpriteIndex() > 5) {
			setSpriteIndex(3);
			System.out.println("set up index");
		}
		// MAintain user is move manually
		isManualMngDirection = true;
		}
	}

	public void scrollUpOKKey() {
		if(!isCrash){
			if(yCord > 2)
				yCord-=2;
			if (getSpriteIndex() !=0 ) {
				setSpriteIndex(0);
				System.out.println("scrollUpOKKey set up index");
			}
			isManualMngDirection = true;
		}
		
	}
	public void scrollDown() {
		if(!isCrash)
		{
		// The lower bound keeps the whole frame plus 4 px above the bottom ad.
		if ((yCord < MainGameCanvas.screenHeight - (MainGameCanvas.advertisements.getBottomAddHeight() + 4 + itemHeight  ))		
		)
		yCord+=4;
		if (getSpriteIndex() < 6) {
			setSpriteIndex(6);
			System.out.println("set up index");
		}
		// MAintain user is move manually
		isManualMngDirection = true;
		}
	}
	 
	/**
	 * A drag moves the player only if the press started on the sprite and it has not crashed. The
	 * corner jumps to the finger, then rises 2 px on frame 0.
	 */
	protected void pointerDragged(int x, int y) {
		if(touchWithUser && !isCrash)
		{
			xCord = x;
			yCord = y;
			scrollUpOKKey();
		}
	}
	protected void pointerReleased(int x, int y) {
		touchWithUser = false;
	}
	protected void pointerPressed(int x, int y) {
		// The bounds are strict, so a press exactly on the frame's edge does not start a drag.
		if(x > xCord && x<xCord+ itemWidth  && y> yCord && y < yCord+ itemHeight  )
		{
			touchWithUser = true;
		}
	}
	public void setIsManualMngDirection(boolean isManualMngDirection) {
		this.isManualMngDirection = isManualMngDirection;
	}

	public int getxCord() {
		return xCord;
	}
	public int getyCord() {
		return yCord;
	}

	public int getitemHeight() {
		return itemHeight;
	}
	 

}
