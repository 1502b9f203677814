/*
 * Runs a side-scrolling game on a full-screen canvas: a moving background, a player sprite,
 * enemies entering at the right edge, a score and life bar, and pause, game-over and full-screen
 * ad screens. A java.util.Timer runs a GameTimer every 100 ms, and each key press calls myPaint,
 * which repaints, repeats the held direction and counts toward the next enemy spawn. paint draws
 * the current screen, advances score and speed, and checks collisions. A game over or a Back press
 * first switches to ad screen 6, and advertisementsCallBack then picks the next screen from
 * skipAdd.
 */
package game;

import MelnoVio.ApplicationMidlet;
import MelnoVio.CommanFunctions;
import MelnoVio.MainCanvas;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainGameCanvas extends Canvas implements CommandListener , AdvertisementsListner{
	// Screen parameter
	public static int screenWidth;
	public static int screenHeight;
	// Add/Load background image and manage it
	private ObjectTemplates objectTemplates;
	private Image background;
	private Image backButton;
	private int backXCord, backYCord;
	// Create when object is enemy
	private final  int MAXENEMY = 20;
	/**
	 * Fixed pool of enemy slots; a null slot is free, genrateEnemy fills the first free one and
	 * drawEnemy frees a slot when its enemy reports it is done.
	 */
	private HadleObjects[] hadleObjects;
	/**
	 * Held direction: 1 left, 2 right, 3 up, 4 down, -1 none; set by the arrow keys and cleared on
	 * release, so userMovement repeats the move on each myPaint.
	 */
	private int keyPressNumber = -1; 
	private Timer t;
	private Font smallFont;
	private int smallFontHeight = 0;
	public static MainGameCanvas mainGameCanvas;
	public boolean isGameOver = false;
	public final int gameOverScreen = 4;
	public final int gameScreen = 1;
	public final int pauseScreen = 2;
	/**
	 * Current screen; besides the three constants, 6 means the full-screen ad is shown.
	 */
	public int screen = gameScreen;
	private Blast blast;
	private int score = 0;
	private int speed = 10;
	private int collisionFoundCount = 0;
	private int life = 3;
	private Image pause= null; 
	/**
	 * Number of genrateEnemy calls between spawns; static, lowered by 2 on each speed step and put
	 * back to 20 by resetGame.
	 */
	private static int genrateEnemyTime = 20;
	private int genrateCounter = 0;
	private boolean speedIncTime = false;
	public static Image messageBox1;
	public static String topAddURL = "";
	public static String bottomAddURL="";
	public static Advertisements advertisements;
	ApplicationMidlet am;
	private int count = 1;
	
	public MainGameCanvas(ApplicationMidlet am) { 
		this.am = am;
		setFullScreenMode(true);
	
		mainGameCanvas = this;
		screenWidth = getWidth();
		screenHeight = getHeight();
		hadleObjects = new HadleObjects[MAXENEMY];
		advertisements = Advertisements.getInstanse(am, screenWidth, screenHeight, this, this, ApplicationMidlet.addFlag);
		// create small font
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// Two pixels of padding over the font height give the height of the top info bar and the
		// bottom text bar.
		smallFontHeight = smallFont.getHeight()+2;
		 
		try {
			// Load Game image
			background = Image.createImage("/bacground.png");
			// Scaled only when the width differs from 240 and the height from 400, so a 240x320
			// screen keeps the image as loaded; when scaled it becomes twice the screen width so
			// it has room to scroll.
			if(screenWidth != 240 && screenHeight != 400)
		background =  CommanFunctions.scale(background, screenWidth*2, screenHeight);
			// Load Back button image
			backButton = Image.createImage("/back.png");
			// On screens 128 pixels wide or narrower the back button is squeezed to 30 pixels
			// tall.
			if (screenWidth <=128)
				backButton = CommanFunctions.scale(backButton, backButton.getWidth() , 30);
			pause = Image.createImage("/paused.png");
		} catch (IOException e) {
		}
		 
		backXCord = 0;
		backYCord = 0;
		// Create the player object
		objectTemplates = new User();
		objectTemplates.setCordinates(50, 50);
		// Genrate Enemy. 
		genrateEnemy();
		
	}
	
	public void startTimer()
	{
		// Keeps a second timer from running in parallel; endTimer nulls the field so a later call
		// builds a new Timer, since a cancelled Timer takes no more tasks.
		if(t !=null)
			return;
		 t = new Timer();
	  	t.schedule(new GameTimer(this),0, 100);
	}

	private void genrateEnemy()
	{
	 	// The counter moves on each call, even off the game screen, and a spawn happens on each
	 	// multiple of genrateEnemyTime: with 20, the 20th, 40th and later calls spawn, so the
	 	// constructor's single call spawns nothing; with all slots full nothing spawns.
	 	genrateCounter++;
	 	//Genrate Enemy 
	 	if(screen != gameScreen || genrateCounter%genrateEnemyTime !=0)
	 		return;
	 	
		for (int i= 0; i< MAXENEMY; i++)
		{
			if(hadleObjects[i] == null){
				hadleObjects[i] = new HadleObjects();
				hadleObjects[i].setSpriteIndex(MainCanvas.randam(0, 4));
				// x is five pixels past the right edge, so the enemy enters from off screen; y
				// stays 50 pixels away from the top and bottom.
				hadleObjects[i].setCordinates(screenWidth+5, MainCanvas.randam(50, screenHeight-50));
				break;
			}
		}
		
	}
	
	public void endTimer()
	{
		if(t == null)
			return;
		t.cancel();
		t = null;
	}
	protected void paint(Graphics g) {
		// Load Background
		drawBackground(g);
		// Draw User and Enemy Object
		if(screen == gameScreen )
		{
			drawUser(g);
			drawEnemy(g);
			drawGameInfo(g);
			drawBlast(g);
			// The banner lasts about ten paints: drawGameInfo sets it on a multiple of 200 and
			// clears it at the next multiple of 10.
			if(speedIncTime)
			{
				g.setColor(0xFFFFFF);
				g.drawString("Increasing speed", screenWidth/2 , screenHeight/2, Graphics.TOP | Graphics.HCENTER);
			}
			
		}else if(screen == gameOverScreen){
			drawGameOver(g);
		}else if (screen == pauseScreen){
			drawPause(g);
		}
		// 6 is the full screen ad screen
		if(isGameOver)
		{
			// The switch comes after the screen is drawn, and the full-screen ad below is drawn in
			// this same paint; advertisementsCallBack later turns isGameOver into the game-over
			// screen.
			screen = 6;
		}
		if(screen == gameScreen && MainCanvas.isTouchEnable)
			g.drawImage(backButton, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
		// Draw ads
		if(screen != 6){
	 		advertisements.drawAdds(g,0,0);
		advertisements.setShowBottomAdd(false);
		}
		if(screen == 6 )
		{
			advertisements.setShowFullScreenAdd(true);
			boolean drawn = advertisements.drawFullScreenAdd(g);
			// When no full-screen ad can be drawn, the skip code is raised at once so the screen
			// change still happens.
			if( ! drawn )
 				advertisementsCallBack (Advertisements.skipAddCode);				
		}
	}
	
	private void drawPause(Graphics g) {
		g.drawImage(pause, screenWidth/2 , screenHeight/2, Graphics.VCENTER | Graphics.HCENTER);
		drawBottomText(g,"Back","Resume");
	}
	private void drawUser(Graphics g) {
		if(objectTemplates != null)
		{
			User user = (User)objectTemplates;
				user.paint(g);
		}
		
 	}
	
	private void drawBlast(Graphics g) {
		if(blast != null)
		blast.paint(g);
		// The static end flag is cleared together with the blast, so the next Blast starts with it
		// false.
		if(Blast.isBlastEnd)
		{
			blast=null;
			Blast.isBlastEnd = false;
		}
	}

	/**
	 * Restores lives, hit count, spawn interval, player position and game screen, restarts the
	 * timer and empties the enemy pool; the score is cleared in the Back-from-game-over and Save
	 * paths instead.
	 */
	public void resetGame() {
		
		User user = (User)objectTemplates;
		user.setSpriteIndex(0);
		user.setCordinates(0,  MainCanvas.randam(50, 100));
		isGameOver = false;
		screen = gameScreen;
		User.isCrash = false;
		life = 3;
		collisionFoundCount = 0;
		startTimer();
		genrateEnemyTime =20;
		System.out.println("resetGame");
		destoryAllEnymy();
		
	}

	private void destoryAllEnymy() {

		for (int i =0; i<MAXENEMY; i++)
		{
			if(hadleObjects[i] != null)
				hadleObjects[i]=null;
		}
		
	}

	private void drawGameInfo(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0 , screenWidth, smallFontHeight);
		g.setColor(0x000000);
		// count moves once per game-screen paint: every 10th paint adds 5 points, and every 200th
		// also raises the background and enemy speed and shortens the spawn interval.
		count++;
		if(speedIncTime && count%10  == 0)
			speedIncTime = false;
		if(count%10 == 0)
		{
			score +=5; 
			if((count%200 == 0) )
			{
				speed++;
				speedIncTime = true;
				increseESpeed();
				// The interval goes 20, 18, and so on down to 6, then 4, and stops there, since 4
				// is not above 5.
				if (genrateEnemyTime > 5)
					genrateEnemyTime-=2;
			}
		}
		g.drawString("Score :" + score, 1, 1, 0);
		g.drawString("Life : " +life, screenWidth, 1, Graphics.RIGHT  | Graphics.TOP );
		
	}

	private void drawGameOver(Graphics g) {
		g.drawString("Game Over" , screenWidth/2 , screenHeight/2, Graphics.TOP | Graphics.HCENTER);
		drawBottomText(g,"Back","Submit Scroe");
	}

	private void drawBottomText(Graphics g, String lText, String rText) {
		g.setColor(0xFFFFFF);
		g.fillRect(0,  screenHeight - smallFontHeight, screenWidth, smallFontHeight);
		g.setColor(0x000000);
		// lText is anchored bottom-right and rText bottom-left, so "Back" appears on the right
		// side of the bar.
		g.drawString(lText, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT );
		g.drawString(rText, 1, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
	}

	private void increseESpeed() {
		for (int i =0; i<MAXENEMY; i++)
		{
			if(hadleObjects[i] != null)
			{
				// Each live enemy gets one more than the shared HadleObjects.speed value; enemies
				// spawned later are not touched here.
				hadleObjects[i].setSpeed(HadleObjects.speed + 1);
			 	
			}
		}
		
	}
	private void drawEnemy(Graphics g) {
	
		
		for (int i= 0; i< MAXENEMY; i++)
		{
			if(hadleObjects[i] != null)
			{
				hadleObjects[i].paint(g);
				// A slot is freed right after its last paint, so the next spawn can reuse it.
				if (hadleObjects[i].isToBeNull())
				{
					hadleObjects[i] = null;
				}
			}
		}
		
		// Collisions are checked only after every enemy of this frame has been painted.
		checkCollision();
	}

	private void checkCollision() {
		
		User user = (User)objectTemplates;
		//verify collision count with collided image
		for(int i =0;i<MAXENEMY;i++){
			// collidesWith with true tests at pixel level, so transparent parts of the frames do
			// not count as a hit.
			if(hadleObjects[i] != null && hadleObjects[i].getSprite().collidesWith(objectTemplates.getSprite(), true)) {
				collisionFoundCount++;
				//Deduct life value
				if(life>0){
					// life stops at 0; the hit count below, not life, decides the crash.
					life--;
				}
				blast = new Blast(user.getxCord() , user.getyCord());
				// The hit enemy is moved to (-50, 0), off the screen, so it cannot hit again on
				// the next frame.
				hadleObjects[i].setCordinates(-50, 0);
				
				// Third collision crashes the user
				if(collisionFoundCount == 3){
					// A crashed user ignores input and falls faster, and game over follows once it
					// sinks into the bottom ad area.
					User.isCrash = true;
				}
			}
		}
	}

	private void drawBackground(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if ( background != null )
		{
		// The image shifts by speed pixels per paint unless the game is over
		// or paused, and jumps back to 0 once its right edge reaches the screen edge.
		g.drawImage(background, backXCord, backYCord, Graphics.TOP | Graphics.LEFT);
			if(!isGameOver && screen != pauseScreen)
			backXCord -=speed;
		// Example: a 480-wide image on a 240-wide screen at speed 10 reaches -240 after 24 paints;
		// 480 - 240 is not above 240, so it snaps back to 0.
		if ( background.getWidth ( ) + backXCord <= getWidth ( )) {

			//Reset image
			backXCord = 0;
			
		}
		}
	}
	 
	TextField nameField;
	/**
	 * Kept as fields so commandAction can match the pressed command by identity.
	 */
	private Command cmdSave;
	private Command cmdBack;
	
	private void enterName() {
		Form f = new Form ("Enter Name");
		// Accepts up to 50 characters of any kind.
		nameField = new TextField("Enter Name", "", 50, TextField.ANY);
		cmdSave = new Command("Save",Command.OK, 1);
		cmdBack = new Command("Back",Command.BACK, 2);
		 
		f.append (nameField);
		f.addCommand(cmdSave);
		f.addCommand(cmdBack); 
		f.setCommandListener(this);
		ApplicationMidlet.display.setCurrent(f);
		
	}
 
	 
	protected void keyPressed(int keyCode) {
		switch (keyCode) {
		// -7 is Back: every screen first goes to ad screen 6, and skipAdd records where to go
		// after it (1 pause, 2 main canvas with score cleared, 3 main canvas).
		case -7:
		if(screen == gameScreen )
		{	
			// The timer stops here and restarts only when the pause screen is resumed with -6.
			endTimer();
			screen = 6;
			skipAdd = 1;
		}else if (screen == pauseScreen){
			
			screen = 6;
			skipAdd = 3;
		}else if (screen == gameOverScreen){
			screen = 6;
			skipAdd = 2;
		}
			break;	
		// -6 opens the name form on game over and resumes from pause; on the game screen it does
		// nothing.
		case -6:

			if(screen == gameScreen )
			{
			}else if(screen == gameOverScreen) {
				enterName();
			}
			else if(screen == pauseScreen)
			{
				// Resume game
				startTimer();
				screen = gameScreen;
			}
			break;

		// -5 lifts the user 2 pixels and returns it to the level frame.
		case -5:
			User user = (User)objectTemplates;
			user.scrollUpOKKey();
			break;

		case -1:
				// Storing the direction lets userMovement repeat this move on every myPaint until
				// the key is released.
				keyPressNumber = 3;
				objectTemplates.scrollUp();
				if(screen == gameScreen)
					advertisements.selectAdds(true,false);
			break;

		case -2:
				keyPressNumber = 4;
				objectTemplates.scrollDown();
				if(screen == gameScreen)
				advertisements.selectAdds(false,true);
			break;

		case -3:
				keyPressNumber = 1;
				objectTemplates.scrollLeft();
				advertisements.selectAdds(false,false);
			break;

		case -4:
				keyPressNumber = 2;
				objectTemplates.scrollRight();
				advertisements.selectAdds(false,false);
			break;

		default:
			break;
		}
		// Every key, handled or not, triggers myPaint and is then passed on to the ad component.
		myPaint();
		advertisements.keyPressed(keyCode);
	}
	protected void keyReleased(int keyCode) {
		// Giving up manual control lets the user sink again by 2 pixels each paint.
		keyPressNumber = -1;
		User user = (User)objectTemplates;
		user.setSpriteIndex(0);
		user.setIsManualMngDirection(false);
	}
	private void userMovement() {
		if (keyPressNumber == 1)
			objectTemplates.scrollLeft();
		else if (keyPressNumber == 2)
			objectTemplates.scrollRight();
		else if (keyPressNumber == 3)
			objectTemplates.scrollUp();
		else if (keyPressNumber == 4)
			objectTemplates.scrollDown();
		 
	}
	protected void pointerPressed(int x, int y) {
		 User user = (User)objectTemplates;
		 user.pointerPressed(x, y);
		 
		 // A touch in the bottom-left corner, as wide as "privacy policy" and as tall as the back
		 // button, acts as the -6 key, but only on the pause screen.
		 if(x<smallFont.stringWidth("privacy policy") && y> screenHeight - backButton.getHeight())
		 {
			 System.out.println(" Touch On privacy policy ");
			 if(screen == pauseScreen)
				 keyPressed(-6);
		 }
		 // The back button corner acts as key -7 and returns, so that touch is not passed to the
		 // ads.
		 if(x > screenWidth -  backButton.getWidth() && y> screenHeight - backButton.getHeight() )
		 {
			 System.out.println(" Touch On Back Button ");
			 keyPressed(-7);
			 return;
		 }
		 advertisements.pointerPressed(x, y);
	}
	 protected void pointerDragged(int x, int y) {
		 User user = (User)objectTemplates;
		 user.pointerDragged(x, y);
	 }
	 protected void pointerReleased(int x, int y) {
		 keyPressNumber = -1;
		 User user = (User)objectTemplates;
		 user.setSpriteIndex(0);
		 user.setIsManualMngDirection(false);
		 user.pointerReleased(x, y);
	 }
	public void myPaint() {
		repaint();
		// repaint only queues a paint, so the held move and spawn count below run before the
		// canvas is redrawn.
		userMovement();
		genrateEnemy();
	}
	
	
	/**
	 * Screen to show once the ad screen is skipped: 1 pause, 2 main canvas with score reset, 3
	 * main canvas, 0 none pending.
	 */
	int skipAdd;
	public void advertisementsCallBack(int i) {
		// With flag 1 the callback is also forwarded to the main canvas.
		if(ApplicationMidlet.flag ==1)
			MainCanvas.mainCanvas.advertisementsCallBack(i);
		if(Advertisements.skipAddCode == i)
		{
			if(skipAdd ==1)
			{
				screen = pauseScreen;
			 
			}else if(skipAdd ==2){
				score =0;
				ApplicationMidlet.midlet.callMainCanvas();
			}
			else if(skipAdd ==3){				
				ApplicationMidlet.midlet.callMainCanvas();
			}
			// A game over set during play wins over the skipAdd result and shows the game-over
			// screen, clearing the flag so paint does not switch back to the ad screen.
			if(isGameOver){				 
				screen = gameOverScreen;
				isGameOver=false;
			}
			skipAdd = 0;
		 
		}
		// Paused, no timer tick repaints, so the new screen is painted from here.
		repaint();
	}

	public void commandAction(Command c, Displayable d) {
		if (c == cmdBack) {
			ApplicationMidlet.display.setCurrent(this);
		} else {
			if (c == cmdSave) {

				// The same field text is passed as both name arguments.
				addScore(score, nameField.getString(), nameField.getString());
				// Only a saved score is cleared; Back keeps it for a later Submit.
				score = 0;
				ApplicationMidlet.midlet.callMainCanvas();
				
			}
		}
	}
	
	
	private void addScore(long iScore, String iFName, String iSName) {
		// A new RMSGameScores is built for each save, with the main canvas passed in.
		RMSGameScores iHSData = new RMSGameScores(ApplicationMidlet.midlet.mainCanvas);
		iHSData.addScore(iScore, iFName,iSName);
		}
	
	
	public void doRepaint() {
		
	}

}
