/* Stand-in for the Facebook Android SDK's Facebook (a sign-in service, not rebuilt): sign-in is always refused,
 * and nothing can be posted without it. */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError error);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		listener.onFacebookError(new FacebookError("Facebook sign-in is not available"));
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		throw new IOException("Not signed in to Facebook");
	}
}
