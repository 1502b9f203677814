/*
 * Static texts, a link and colours read by the screens; LoadingCanvas fills its background with
 * appThemeColorCode and draws its text and bar in appFontColorCode.
 */
package MelnoVio;

/**
 * Texts, links and colours of the menu's screens.
 */
public class Constants {
	public static String disclaimer = "This game is for fun only. It keeps your best scores on "
			+ "this phone and nowhere else, and sends no personal data. Ads may be shown when the "
			+ "start-up check allows them. Data charges of your network may apply. The maker is not "
			+ "liable for any loss or damage from playing it.";

	public static String helpText = "Keep the helicopter flying: it falls unless you fly it. "
			+ "Up climbs, down dives, left and right move it, select lifts it a little; on a touch "
			+ "screen drag it.\nEach enemy that hits you costs one of your three lives; the third "
			+ "hit crashes it. The game ends when it falls to the bottom.\nThe right soft key "
			+ "pauses, the left resumes.";

	/**
	 * MenuTest waits for this exact string among the emulator's messages after asking About to
	 * open it.
	 */
	public static String privacy_Policy = "http://localhost/privacy-policy";

	public static int appThemeColorCode = 0x1E3C78;

	public static int appFontColorCode = 0xFFFFFF;
}
