/*
 * Draws the main menu and its Disclaimer, Score, Help and About screens over a scaled background,
 * with ad banners on every screen except screen 6. Screen 6 shows a full-screen ad. Choosing
 * Score, Disclaimer, Help or About first switches to screen 6 and records the target in skipAdd.
 * advertisementsCallBack then maps skipAdd to the real screen, either when the ads report the skip
 * code or when the full-screen ad cannot be drawn. Keys and touches both go through keyPressed,
 * which updates selectionPointer and screen, passes the key on to the ads object and repaints at
 * once. The constructor must size the button images before it lays out the menu, because the
 * layout uses imbutton1's height.
 */
package MelnoVio;

import game.MainGameCanvas;
import game.RMSGameScores;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements
		AdvertisementsListner
{

	ApplicationMidlet mmd;

	private int selectionPointer = 0; // Selected Item

	/**
	 * Screen codes: 0 menu, 1 disclaimer, 2 about, 3 help, 5 scores, 6 full-screen ad.
	 */
	private int screen = 0; // selected Screen

	/**
	 * At 1, paint draws the current screen; any other value fills the canvas yellow. endTimer and
	 * keyPressed set it back to 1.
	 */
	private int FlasScr = 1;

	Image background;

	Image frame;

	Image imbutton1;

	Image imbutton2;
	
	Image backButton;
	
	Timer t;

	int width;

	int heigth;

	/**
	 * The order here fixes the selectionPointer index that each branch in keyPressed tests.
	 */
	String menu[] ={"Start","Score","Disclaimer","Help","About","Exit"};
	
	int startMenuYcord = 0;
	int startIDisYcord;
	int startHelpYcord;

	String mainDisclaimer[];

	String mainHelpText[];

	Font font;

	int space = 5;
	ScrollableTextFieldExt field = null;
	
	public static Image messageBox1;
	public static String topAddURL = "";
	public static String bottomAddURL = "";

	public static boolean isTimeUp = false;
	
	
	public static int hitNumber = 0;
	public static int hitCount = 0;
	/**
	 * Width each menu button image is scaled to; getSelectedMenuItem also uses it as the
	 * half-width of a row's touch zone.
	 */
	int buttonWidth = 100;
	/**
	 * Set by any pointer event and never cleared; once it is true, paint draws the back button.
	 */
	public static boolean isTouchEnable = false;
	int numberOfOption = 0;
	/**
	 * Five score rows; SetRmsDate fills the names with placeholders, and the scores start at 0.
	 */
	public String iFN[] = new String[5];
	public String iSN[] = new String[5];
	public long iScore[] = new long[5];
		
	Advertisements advertisements;

	public MainCanvas(ApplicationMidlet md) 
	{
		// Static handle to the most recent menu canvas, set before anything else in the
		// constructor.
		mainCanvas = this;
		mmd = md;
		setFullScreenMode(true);
		numberOfOption = menu.length;

		width = getWidth();
		heigth = getHeight();
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		// The ads object is created before the layout code because the message box height uses the
		// top ad's height.
		advertisements = Advertisements.getInstanse(md, width, heigth, this,this,ApplicationMidlet.addFlag);
		
		field = new ScrollableTextFieldExt(width-20, heigth-50);
		field.setText(Constants.disclaimer);
			
		try{
			
			// Becomes the button height after it is capped at 40, so menu buttons never grow past
			// 40 pixels tall.
			int tenPer = CommanFunctions.getPercentage(heigth, 10);
			if(tenPer>40)
				tenPer = 40;
			
			int messageBoxHeight = 0; 
			
			// Worked out from the screen height but only printed.
			if(heigth <=208)
				messageBoxHeight = heigth-(10+8);
			else
				messageBoxHeight = heigth-2*(advertisements.getTopAddHeight()+10);
			System.out.println("messageBoxHeight "+ messageBoxHeight + " heigth  "+ heigth);
			
			buttonWidth = CommanFunctions.getPercentage(width, 80);
			// On screens 128 pixels wide or narrower, the button width is fixed at 120 whatever
			// the percentage gave.
			if(width<=128)
				buttonWidth = 120;
			
			
			background = Image
					.createImage("/outer-frame.png");
			
			frame = Image
					.createImage("/menu-tab.png");
			
			// The frame keeps its own size when the width is 240 or the height is 400; otherwise
			// it is scaled to the screen.
			if((width != 240) && (heigth != 400))
				frame = CommanFunctions.scale(frame, CommanFunctions.getPercentage(
						width, 90), CommanFunctions.getPercentage(heigth, 83));
			
			
			backButton = Image
					.createImage("/back.png");
			
			if(width<=128)
				backButton = CommanFunctions.scale(backButton, backButton.getWidth(), 30);
			
						
			// The background likewise keeps its size when the width is 240 or the height is 320,
			// and is otherwise stretched to the full screen.
			if ((width != 240) && (heigth != 320)) 
			{
				background = CommanFunctions.scale(background, width, heigth);
			}
			
			
			imbutton1 = Image.createImage("/Button_1.png");
			 imbutton1 = CommanFunctions.scale(imbutton1, buttonWidth,
			 tenPer);
			 
			 imbutton2 = Image.createImage("/Button_2.png");
			 imbutton2 = CommanFunctions.scale(imbutton2, buttonWidth,
			 tenPer);
			 
		}
		catch (Exception e) {
		}

		mainDisclaimer = CommanFunctions.getTextRows(Constants.disclaimer,
				font, width - 20);

		mainHelpText = CommanFunctions.getTextRows(Constants.helpText, font,
				width - 20);
		// Centres the button column vertically. For example, a height of 320, a button height of
		// 32, a space of 5 and 6 items give (320 - 37*6) / 2 = 49.
		startMenuYcord = (heigth - ((imbutton1.getHeight() + space) * menu.length)) / 2;
		// The disclaimer and help blocks are centred using the font height plus 3 per row.
		startIDisYcord = (heigth - ((font.getHeight() + 3) * mainDisclaimer.length)) / 2;
		startHelpYcord = (heigth - ((font.getHeight() + 3) * mainHelpText.length)) / 2;

		SetRmsDate();
	}

	
	
	
	private void SetRmsDate() 
	{
			iFN[0] = "***";
			iFN[1] = "***";
			iFN[2] = "***";
			iFN[3] = "***";
			iFN[4] = "***";
			iSN[0] = "***";
			iSN[1] = "***";
			iSN[2] = "***";
			iSN[3] = "***";
			iSN[4] = "***";
	}

	
	/**
	 * Returns a value from st up to but not including end, taken as the absolute value of nextInt
	 * modulo the range. For example, st 2 and end 5 give 2 + (no % 3), which is 2, 3 or 4.
	 */
	public static int randam(int st ,int end) 
	{
		Random random = new Random();
		int no = Math.abs(random.nextInt());
		return st + (no % (end - st));
	}

	boolean isDownloadProcessing = false;
	int skipAdd;
	/**
	 * Starts at most one timer; a FlasshScreen task runs now and then every 1000 ms.
	 */
	void startTimer() 
	{
		if (t == null) 
		{
			t = new Timer();
			t.schedule(new FlasshScreen(this), 0, 1000);
		}

	}

	/**
	 * Cancels the timer, restores normal drawing and repaints at once.
	 */
	void endTimer() {
		if (t != null) {
			t.cancel();
			t = null;
		}
		FlasScr = 1;
		mypaint();
	}

	/**
	 * <code>paint</code> draws the current screen and the advertisements.
	 **/
	public void paint(Graphics g) 
	{
		ApplicationMidlet.flag = 1;
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(font);

		if (FlasScr == 1) 
		{
			if (screen == 0) 
			{
				drawBackground(g);
				g.setColor(0xffffff);
				int yCord = startMenuYcord;
				for (byte i = 0; i < menu.length; i++) 
				{
					if (i == selectionPointer)
						g.drawImage(imbutton1, width / 2, yCord, Graphics.HCENTER|Graphics.TOP);
					else
						g.drawImage(imbutton2, width / 2, yCord, Graphics.HCENTER|Graphics.TOP);

					 // Both branches set black, so the selected and unselected labels share one
					 // colour.
					 if(i==selectionPointer)
						 g.setColor(0);
					 else
						 g.setColor(0);
					// On narrow screens the label sits 1 pixel below the button top instead of
					// space pixels.
					if (width > 128)
						g.drawString(menu[i], width / 2, yCord + space,
								Graphics.HCENTER|Graphics.TOP);
					else
						g.drawString(menu[i], width / 2, yCord + 1,
								Graphics.HCENTER|Graphics.TOP);

					yCord += imbutton1.getHeight() + space;
				}

			}
			else if(screen==1)
			{
				drawBackground(g);
				 g.setColor(0);
				 // Wider screens draw the wrapped disclaimer rows; narrow ones paint the
				 // scrollable field shifted by (10, 25) and then undo the shift.
				 if (width > 128)
					 drawMultiLineString(g, mainDisclaimer, startIDisYcord, 0, 0,
							 width, heigth, font.getHeight() + space,0);
				 else
				 {
					// draw disclaimer in the scrollable field
					 g.setClip(0, 0, width, heigth);
					 g.translate(10, 25);
					 field.paint(g);
					 g.translate(-10, -25);
					 g.setClip(0, 0, width, heigth);
					 
				 }
					
			}
			else if(screen==5)
			{
				drawBackground(g);				
				drawHighScore(g);	
				
			}
			else if (screen==2) 
			{
				drawBackground(g);
				 g.setColor(0);
				 int abtYcord =  heigth/2-font.getHeight()*2;
				 
				 g.drawString(ConfigValue.AppNAme,width/2,abtYcord,Graphics.HCENTER|Graphics.TOP);
				 g.drawString(ConfigValue.AppVer,width/2,abtYcord+font.getHeight()+5,Graphics.HCENTER|Graphics.TOP);
				 g.drawString("Developed By",width/2,abtYcord+2*(font.getHeight()+5),Graphics.HCENTER|Graphics.TOP);
				 g.drawString(ConfigValue.VenderName,width/2,abtYcord+3*(font.getHeight()+5),Graphics.HCENTER|Graphics.TOP);
				 
				 g.setColor(Constants.appThemeColorCode);
				 g.fillRect(0, heigth-font.getHeight(), width, font.getHeight());
				 g.setColor(Constants.appFontColorCode);
				 g.drawString("Privacy Policy", 0, heigth,Graphics.BOTTOM|Graphics.LEFT);
				 g.drawString("Back", width, heigth,Graphics.BOTTOM|Graphics.RIGHT);

			}
			else if(screen==3)
			{
				drawBackground(g);
				g.setColor(0);
				if (width > 128) 
					drawHelp(g);
				else 
				{
					g.setClip(0, 0, width, heigth);
					g.translate(10, 25);
					field.paint(g);
					g.translate(-10, -25);
					g.setClip(0, 0, width, heigth);
				}

			}
			// On screen 6 the full-screen ad is drawn; if it cannot be, the skip code is sent to
			// the callback so the target screen opens.
			if(screen!=6)
			{
				advertisements.drawAdds(g, 0, 0);
				advertisements.setShowFullScreenAdd(false);
			}	
			else if(screen==6)
			{
				advertisements.setShowFullScreenAdd(true);
				boolean b = advertisements.drawFullScreenAdd(g);
				if(!b)
					advertisementsCallBack(Advertisements.skipAddCode);
			}
			
		}
		else
		{
			g.setColor(255, 255, 0);
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		// Once touch has been used, the back button is drawn on every screen except the menu and
		// About.
		if(screen!=2 && isTouchEnable && screen!=0)
			g.drawImage(backButton, width, heigth, Graphics.RIGHT|Graphics.BOTTOM);
	}
	private void drawBackground(Graphics g) {
		g.drawImage(background, width / 2, heigth / 2,Graphics.VCENTER|Graphics.HCENTER);
		g.drawImage(frame, width / 2, heigth / 2,Graphics.VCENTER|Graphics.HCENTER);
	}
	
	
	private void showisOrientationChange(Graphics g) 
	{
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, width, heigth);
		g.setColor(0);
		
		g.drawString("screen orientation change",width/2,55,Graphics.HCENTER|Graphics.TOP);
		g.drawString("is not supported",width/2,75,Graphics.HCENTER|Graphics.TOP);
		g.drawString("Please switch back to",width/2,95,Graphics.HCENTER|Graphics.TOP);
		g.drawString("previous screen orientation",width/2,115,Graphics.HCENTER|Graphics.TOP);
	}
	

	// ************************************************************************
	// ***** Draw HighScore* *
	// ****************************************************

	public void drawHighScore(Graphics g) {
		// A new RMSGameScores is created on every paint of the score screen.
		RMSGameScores iHSData = new RMSGameScores(this);
		iHSData.printScores();
		int s = 15;
		int y = 70;
		if(heigth<=220)
			y=30;
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
				Font.STYLE_PLAIN, Font.SIZE_SMALL));
		
		g.setColor(0, 0, 0);
		g.drawString("Name",20,y,Graphics.TOP|Graphics.LEFT);
		g.drawString("Score",width-20,y,Graphics.TOP|Graphics.RIGHT);
		
		for (int i = 0; i < 5; i++) {
			String firstName = "";
			String secondName = "";
			// Names of 15 characters or more are cut to 12 and get "..." added; a 16-character
			// name shows its first 12 characters followed by "...".
			if (iFN[i].length() >= 15)
				firstName = iFN[i].substring(0, 12).concat("...");
			else
				firstName = iFN[i];
			if (iSN[i].length() >= 15)
				secondName = iSN[i].substring(0, 12).concat("...");
			else
				secondName = iSN[i];

			g.drawString(firstName,20,y+30,Graphics.TOP|Graphics.LEFT);
			g.drawString(" "+iScore[i],width-20,y+30,Graphics.TOP|Graphics.RIGHT);

			// Rows are 25 pixels apart on screens taller than 220; on shorter ones the step is the
			// font height plus 1.
			if (heigth > 220)
				y += 25;
			else
				y = y + font.getHeight() + 1;
		}
	}

	
	/**
	 * Restricts drawing to the given clip, then resets the clip to the full screen afterwards.
	 */
	private void drawMultiLineString(Graphics g, String[] arr, int startYcord,
			int clicpx, int clipy, int clicpWidth, int clipHeight,
			int fontSpace,int color) {
		int yCord = startYcord;
		g.setClip(clicpx, clipy, clicpWidth, clipHeight);
		g.setColor(color);
		for (byte i = 0; i < arr.length; i++) {
			g.drawString(arr[i], width / 2, yCord + space, Graphics.HCENTER|Graphics.TOP);
			yCord += fontSpace;
		}
		g.setClip(0, 0, width, heigth);
	}

	private void drawHelp(Graphics g)
	{
		int yCord = startHelpYcord;
		for (byte i = 0; i < mainHelpText.length; i++) 
		{
			g.drawString(mainHelpText[i], width / 2, yCord + space,Graphics.HCENTER|Graphics.TOP);
			yCord += font.getHeight() + space;
		}
	}


	
	/**
	 * <code>mypaint</code> simple repainting.
	 */
	public void mypaint() {
		repaint();
		serviceRepaints();
	}

	/**
	 * Code -2 moves down, -1 moves up and -5 selects; every key is then passed to the ads object
	 * before a synchronous repaint.
	 */
	public void keyPressed(int keyCode) {
		FlasScr = 1;
		if (keyCode == -2) 
		{
		
				if (screen == 0) 
				{
					selectionPointer++;
					// Moving past the last item holds the pointer at numberOfOption, so no button
					// is highlighted, and calls selectAdds(false, true); moving above the first
					// item holds it at -1 and calls selectAdds(true, false).
					if (selectionPointer >= numberOfOption )
						{
							selectionPointer = numberOfOption;
							advertisements.selectAdds(false, true);
						}
					else
						advertisements.selectAdds(false, false);
				} 
				else if (screen ==1 || (screen ==3 && width<=128)) 
				{
					field.scrollDown();
					advertisements.selectAdds(false, true);
				}
				else
					advertisements.selectAdds(false, false);
		} 
		else if (keyCode == -1) 
		{
			System.out.println("screen "+ screen);
			if (screen == 0) 
			{
				selectionPointer--;
				if (selectionPointer < 0)
					{
						selectionPointer = -1;
						advertisements.selectAdds(true, false);
					}
				else
					advertisements.selectAdds(false, false);
			} 
			else if (screen ==1 || (screen ==3 && width<=128)) 
			{
				field.scrollUp();
				advertisements.selectAdds(true, false);
			}
			else
				advertisements.selectAdds(false, false);
		} 
		else if (keyCode == -5 ) 
		{
			if(screen == 0 && screen != 6)
			{
				if (selectionPointer ==0) 
				{
					startMainApp();
				}
				else if (selectionPointer == 2) // Disclaimer
				{
					// Every item except Start and Exit goes through screen 6, with skipAdd
					// recording the target: 1 disclaimer, 2 score, 3 help, 4 about.
					screen = 6;
					skipAdd = 1;
					field.setText(Constants.disclaimer);
					
				} 
				else if (selectionPointer == 1) // Score
				{
					skipAdd = 2;
					screen = 6;
				} 
				else if (selectionPointer == 3) // HowToPlay
				{
					skipAdd = 3;
					screen = 6;
					field.setText(Constants.helpText);
				}
				else if (selectionPointer == 4)// About
				{
					skipAdd = 4;
					screen = 6;
				} else if (selectionPointer == 5) // Exit
				{
					mmd.midpStop();
				}
			}

		} 
		else if (keyCode == -6) // Left soft key
		{
			advertisements.selectAdds(false, false);
			if (screen==2) 
			{
				ApplicationMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
			}
		} 
		else if(keyCode == -7) // Right soft key
		{
			// From any other screen this returns to the menu; from the menu it exits through
			// midpStop.
			if(screen!=0)
			{
				screen=0;
				advertisements.selectAdds(false, false);
			}
			else
				mmd.midpStop();
		}
		advertisements.keyPressed(keyCode);
		mypaint();
	}

	
	private void startMainApp() 
	{
		mmd.callGameCanvas();
	}

	
	protected void pointerPressed(int x, int y) 
	{
		
		isTouchEnable = true;
		// Tapping a row selects it; tapping the row already selected acts as the select key, since
		// selectionPointer still holds that index when keyPressed runs.
		int tocuhIndex = getSelectedMenuItem(x, y);
		if(tocuhIndex!=-1)
		{
			advertisements.selectAdds(false, false);
			if(selectionPointer == tocuhIndex)
				keyPressed(-5);
			selectionPointer= tocuhIndex;
		}
		
		
		// The privacy-policy zone is at the bottom left, as wide as the text and as tall as the
		// back button; it only acts on the About screen.
		if (x<font.stringWidth("privacy policy") && y >heigth-backButton.getHeight()) 
		{
			System.out.println(" Touch On privacy policy ");
			if(screen ==2)
				keyPressed(-6);
		}	
		System.out.println("pointerPressed "+ tocuhIndex);
		// Taps in the back button's box at the bottom right act as the right soft key and return
		// early, so the ads object never sees them.
		if(x>width-backButton.getWidth() && y >heigth-backButton.getHeight())
		{
			System.out.println(" Touch On Back Button ");
			keyPressed(-7);
			return;
		}
		advertisements.pointerPressed(x, y);				
		mypaint();
	}

	

	protected void pointerReleased(int x, int y) 
	{
		isTouchEnable = true;
	}

	protected void pointerDragged(int x, int y) 
	{
		isTouchEnable = true;
	}
	
	private int getSelectedMenuItem(int x, int y)
	{
		int yCord = startMenuYcord;
		for (byte i = 0; i < menu.length; i++)
		{
			// A point within buttonWidth on either side of the centre line, and on the button drawn
			// from the row's y down, counts as that row.
			if(x>width / 2-buttonWidth && x< width / 2 + buttonWidth && y>=yCord && y<yCord+imbutton1.getHeight())
				return i;
			yCord += imbutton1.getHeight() + space;
		}
		return -1;
	}




	public static MainCanvas mainCanvas;

	
	
	public void adsReceivedError(int i)
	{
		
	}

	
	/**
	 * When flag is 2 the event goes to the game canvas first. skipAdd is cleared after every
	 * callback, so a later callback cannot move the menu to another screen.
	 */
	public void advertisementsCallBack(int i) 
	{
		if(ApplicationMidlet.flag == 2)
			MainGameCanvas.mainGameCanvas.advertisementsCallBack(i);
		
		if(Advertisements.skipAddCode==i)
			{
			if(skipAdd==1)
				screen =1;
			else if(skipAdd==2)
				screen =5;
			else if(skipAdd==3)
				screen =3;
			else if(skipAdd==4)
				screen =2;
			}
		skipAdd = 0;
		repaint();
	}

	public void doRepaint() {
		
	}
}
