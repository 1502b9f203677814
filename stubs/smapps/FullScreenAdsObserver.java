/*
 * Stand-in for the smapps ad SDK, which cannot be had: told when a start or end ad is done.
 */
package smapps;

public interface FullScreenAdsObserver {
	void startMainApp();

	void ExisMainApp();
}
