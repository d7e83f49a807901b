/*
 * Runs a one-shot sharing screen. onCreate reads the message from the intent and starts sign-in. A
 * successful sign-in posts the message, and every callback path ends in finishWith, which shows a
 * toast and closes the activity.
 */
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/** Signs in to Facebook and posts the message it is started with ("facebookMessage") to the user's wall. */
public class ShareOnFacebook extends Activity {
	private static final String APP_ID = "ralleria.asianbeauty";
	private static final String[] PERMISSIONS = { "publish_stream" };

	private Facebook facebook;
	private String messageToPost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is null if the intent has no such extra, and it is posted as given.
		messageToPost = getIntent().getStringExtra("facebookMessage");
		facebook = new Facebook(APP_ID);
		facebook.authorize(this, PERMISSIONS, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				postToWall();
			}

			@Override
			public void onFacebookError(FacebookError error) {
				finishWith("Could not sign in to Facebook: " + error.getMessage());
			}

			@Override
			public void onCancel() {
				finishWith("Facebook sign-in cancelled");
			}
		});
	}

	private void postToWall() {
		Bundle parameters = new Bundle();
		parameters.putString("message", messageToPost);
		try {
			// The request runs on the thread that delivered the sign-in callback. Any exception it
			// throws becomes the failure toast instead of escaping.
			facebook.request("me/feed", parameters, "POST");
			finishWith("Posted to your Facebook wall");
		} catch (Exception e) {
			finishWith("Could not post to Facebook: " + e.getMessage());
		}
	}

	/**
	 * Success, failure and cancel all end here, so the activity closes once sign-in returns in any
	 * way.
	 */
	private void finishWith(String outcome) {
		Toast.makeText(this, outcome, Toast.LENGTH_LONG).show();
		finish();
	}
}
