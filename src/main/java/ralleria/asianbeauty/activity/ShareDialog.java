/*
 * Builds, but does not show, a dialog of three share targets; the caller shows the returned
 * AlertDialog. Tapping a row starts the matching activity: the Facebook posting screen, an email
 * chooser that carries contentShare, or a generic text chooser with the app name and web link.
 */
package ralleria.asianbeauty.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.adapter.AdapterShare;
import com.adapter.ItemShare;
import com.facebook.android.ShareOnFacebook;

import java.util.ArrayList;

public class ShareDialog {

	public static AlertDialog createShareOption(final Activity mBaseGame, final String contentShare) {
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(mBaseGame);

		ArrayList<ItemShare> shareItems = new ArrayList<ItemShare>();
		// The row order must match the positions handled in onItemClick: 0 is Facebook, 1 is email
		// and 2 is other options.
		shareItems.add(new ItemShare("Facebook",
				R.drawable.ic_facebook));
		shareItems.add(new ItemShare("Email ",
				R.drawable.ic_mail));
		String title = "Share";
		shareItems.add(new ItemShare("Other options... ",
				-1));
		AdapterShare shareAdapter = new AdapterShare(mBaseGame,
				android.R.layout.simple_list_item_1, shareItems);
		ListView listView = new ListView(mBaseGame);
		listView.setAdapter(shareAdapter);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setBackgroundColor(0xfff3f3f3);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				// Facebook
				case 0:
					Intent postOnFacebookWallIntent = new Intent(mBaseGame,
							ShareOnFacebook.class);
					postOnFacebookWallIntent.putExtra("facebookMessage",
							"is integrating stuff.");
					mBaseGame.startActivity(postOnFacebookWallIntent);
					break;
				// Email
				case 1:
					Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					String receiver = "receiver@mail.example";
					String subject = mBaseGame.getString(R.string.app_name); 
					// The body has three lines: the shared content, then the app name, then the
					// web link.
					String body = contentShare + "\n " + mBaseGame.getString(R.string.app_name) + "\n " + 
							mBaseGame.getResources().getString(R.string.web_link);

					emailIntent.setType("plain/text");
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
					emailIntent.putExtra(Intent.EXTRA_TEXT, body);

					// Add the recipients
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { receiver });
					// If starting the chooser throws, a message dialog is shown instead of letting
					// the exception escape.
					try {
						mBaseGame.startActivity(Intent.createChooser(emailIntent, "Email"));
					} catch (Exception e) {
						AlertDialog.Builder alt_bld = new AlertDialog.Builder(mBaseGame);
						alt_bld.setMessage("No application can perform this action.");
						alt_bld.create().show();
					}
					break;
				// Other options
				case 2:
					// Unlike the email row, this share leaves out contentShare.
					Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
					String subject1 = mBaseGame.getResources().getString(R.string.app_name);
					String messageShare = mBaseGame.getString(R.string.app_name) + ". Link: "
							+ mBaseGame.getString(R.string.web_link);
					shareIntent.setType("text/plain");
					shareIntent.putExtra(Intent.EXTRA_TEXT, messageShare);
					shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject1);
					mBaseGame.startActivity(Intent.createChooser(shareIntent, title));
					break;
				}
			}
		});
		alt_bld.setTitle(title).setCancelable(true).setView(listView);
		AlertDialog alert = alt_bld.create();
		return alert;
	}
	
}
