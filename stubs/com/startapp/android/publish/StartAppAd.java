/* Stand-in for the StartApp ads SDK's StartAppAd (an ad service, not rebuilt): no ad is ever received or shown. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void loadAd(AdEventListener listener) {
		listener.onFailedToReceiveAd(null);
	}

	public void showAd() {
	}

	public void close() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
