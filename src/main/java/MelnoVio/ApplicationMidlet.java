/*
 * Reads the application's descriptor properties into ConfigValue, decides from a stored flag
 * whether ads are on, and builds the menu canvas and the game canvas. If the stored flag is not
 * "Yes", it shows a loading screen and asks the server on a background thread. A "Yes" reply
 * stores the flag and shows a start ad; any other reply sets the loading canvas's flag field. If
 * the flag is already "Yes", both canvases are built at once and the start ad is shown. The static
 * midlet, display and addFlag fields are read by the canvases, and midpStop and startMainApp
 * choose their path from addFlag.
 */
package MelnoVio;

import game.MainGameCanvas;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

/**
 * <code>ApplicationMidlet</code> Application MIDlet.
 **/
public class ApplicationMidlet extends MIDlet implements FullScreenAdsObserver 
{
	/**
	 * Shared with the canvases so they can switch screens without holding a reference to the
	 * MIDlet.
	 */
	public static Display display;
	public MainCanvas mainCanvas;
	
	public static ApplicationMidlet midlet;
	private String ourHomePageURL = "http://store.ovi.com/publisher/Sample%20Publisher";
	private String exitString = "Data connection unavailable";
	public static String pasString = "Yes";
	private String addFlagKey = "CheckADD";
	/**
	 * Holds the stored ad flag; every test compares it with pasString, ignoring case.
	 */
	public static String addFlag = "";
	/**
	 * True only when the server answered "Yes" during this run; startMainApp uses it to skip the
	 * second loading screen.
	 */
	private boolean currentSessionFindValue = false;
	CommanFunctions commanFunctions;
	static Hashtable configHashTable;
	private GetFullScreenAdd getFullScreenAdd;
	
	MainGameCanvas mainGameCanvas;
	
	/**
	 * paint in MainCanvas sets this to 1; MainCanvas.advertisementsCallBack forwards ad events to
	 * the game canvas only when it is 2.
	 */
	public static int flag = 0;
	/*
	 * * ************************************************************************
	 * ***** Start Application * *
	 * **************************************************
	 * *********************************
	 */
	public void startApp() 
	{
		// On resume after pauseApp the screens already made stay as they are.
		if (midlet == this)
			return;
		display = Display.getDisplay(this);
		readConfig();
		
		commanFunctions = new CommanFunctions();
		midlet = this;
	 
		try 
		{	
			// When the IOF property is "No", the flag is forced to "Yes" and stored, so the server
			// check below is skipped.
			if (ConfigValue.isOFi.equalsIgnoreCase("No")) 
			{
				addFlag = pasString;
				Configuration.Set(addFlagKey,pasString);
			}
			
			addFlag = Configuration.Get(addFlagKey);
			if (addFlag.equalsIgnoreCase(pasString)== false)
			{
				final LoadingCanvas loadingCanvas =  new LoadingCanvas(this, false);
				display.setCurrent(loadingCanvas);
				// The check runs on its own thread, so startApp returns and the loading screen
				// paints while it waits.
				new Thread() { public void run() {
				String str = "";
				try
				{
					// An exception from the post leaves str empty, which is handled the same as
					// any reply other than "Yes".
					str = HTTPPost.instanse().HttpByPost();
				}
				catch (Exception e) {
				}
				
				if(str == null)
					str = "";
				
				// Both canvases are built before the reply is tested, so the ad path and the
				// loading path can both use them.
				mainCanvas = new MainCanvas(ApplicationMidlet.this);
				outerTemplateIntilization();
				
				if (str.equalsIgnoreCase(pasString)) 
				{
					currentSessionFindValue = true;
					addFlag = pasString;
					Configuration.Set(addFlagKey, pasString);
					lunchAdd();
				} 
				else
				{
					loadingCanvas.flag = true;
				}
				} }.start();
			}
			else
			{
				mainCanvas = new MainCanvas(this);
				outerTemplateIntilization();
				lunchAdd();				
			}
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Passes the static midlet, so it must run after startApp has assigned that field.
	 */
	private void outerTemplateIntilization() {
		mainGameCanvas = new MainGameCanvas(midlet);
	}

	void readConfig() 
	{
		try
		{
			ConfigValue.AppVer = "Version "+getAppProperty("MIDlet-Version");
			ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
			ConfigValue.AppNAme = getAppProperty("MIDlet-Name"); 
			ConfigValue.SmId = getAppProperty("SMID");
			ConfigValue.OnOffPath = getAppProperty("STATS");
			ConfigValue.isOFi = getAppProperty("IOF");
			ConfigValue.Zid = getAppProperty("ZID");
			ConfigValue.innerID = getAppProperty("IA-X-appID");
			ConfigValue.WwwPath = getAppProperty("WWWD");
			// A missing or non-numeric SMID makes parseInt throw; the empty catch swallows it and
			// SmIdint keeps its previous value.
			ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
		}
		catch (Exception e) {
			}
	}

	/*
	 * * ************************************************************************
	 * ***** Application Destroy* *
	 * **************************************************
	 * ******************************************
	 * @param unconditional 
	 */
	protected void destroyApp(boolean unconditional) 
	 {
	 	notifyDestroyed();
	 }

	/**
	 * Open Browser
	 * 
	 * @param URL
	 */
	public void iOpenUrl(String URL) 
	{
		System.out.println("iOpenUrl "+ URL);
		// An empty URL, or one not starting with "http", is replaced by the home page URL.
		if ((URL.length() == 0) || (!URL.startsWith("http"))) 
		{
			URL = ourHomePageURL;
		}
		try 
		{
			System.out.println("iOpenUrl "+ URL);
			// Any failure from platformRequest is ignored, so nothing opens and the app carries
			// on.
			platformRequest(URL);
		} catch (Exception e) 
		{
		}
	}


	
	public void callMainCanvas()
	{
		// Stops the game's timer before the menu becomes the current screen.
		mainGameCanvas.endTimer();
		display.setCurrent(mainCanvas);
	}

	public void callGameCanvas()
	{
		// Resets the game before showing it, so each Start begins a fresh game.
		mainGameCanvas.resetGame();
		display.setCurrent(mainGameCanvas);
	}


	public void midpStop() {
		// With ads off the app exits at once; with ads on, an end ad is shown first and this
		// MIDlet is passed in as its observer.
		if (addFlag.equalsIgnoreCase(pasString)== false) {
			destroyApp(true);
		}
		else
		{
			getFullScreenAdd = new GetFullScreenAdd(ApplicationMidlet.this,
					ConfigValue.SmIdint, ConfigValue.OnOffPath, ApplicationMidlet.this);
			getFullScreenAdd.showAtEnd();
		}
		
	}

	/*
	 * Called when your application is moved to the background or the system
	 * needs resources for a phone call
	 */
	 protected void pauseApp() {
		 
		 pauseMainApp();
	 }
	 
	 protected void pauseMainApp() {
		
	}


	private void lunchAdd()
	{
		getFullScreenAdd = new GetFullScreenAdd(ApplicationMidlet.this,
				ConfigValue.SmIdint, ConfigValue.OnOffPath, ApplicationMidlet.this);
		getFullScreenAdd.showAtStart();
	}
	
	/**
	 * Shows a loading canvas in its second mode when ads are on but were not confirmed by the
	 * server in this run; in every other case it goes straight to the menu.
	 */
	public void startMainApp() {
		System.out.println("startMainApp");
		
		
		if(addFlag.equalsIgnoreCase(pasString) && !currentSessionFindValue )
		{
			LoadingCanvas loadingCanvas =  new LoadingCanvas(this, true);
			display.setCurrent(loadingCanvas);
		}
		else
		{
			callMainCanvas();
		}
	}

	public void ExisMainApp() {
		destroyApp(true);
	}

	public void constructorMainApp() {
	
	}
}
