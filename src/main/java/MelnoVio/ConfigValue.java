/*
 * Static holders for the JAD's settings, each empty or zero until read; HTTPPost.HttpByPost builds
 * its request from SmId, Zid, innerID and WwwPath.
 */
package MelnoVio;

/**
 * The JAD's settings, as <code>ApplicationMidlet.readConfig</code> reads them.
 */
public class ConfigValue {
	public static String AppVer = "";
	public static String VenderName = "";
	public static String AppNAme = "";
	public static String SmId = "";
	public static int SmIdint = 0;
	public static String OnOffPath = "";
	public static String isOFi = "";
	public static String Zid = "";
	public static String innerID = "";
	public static String WwwPath = "";
}
