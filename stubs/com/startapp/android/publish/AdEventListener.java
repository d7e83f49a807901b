/* Stand-in for the StartApp ads SDK's AdEventListener (an ad service, not rebuilt). */
package com.startapp.android.publish;

public interface AdEventListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
