/* Stand-in for the StartApp search SDK (an ad service, not rebuilt): there is no search box to set up. */
package com.searchboxsdk.android;

import android.app.Activity;

public class StartAppSearch {
	public static void init(Activity activity) {
	}
}
