/*
 * Starts MainActivity and uses its main menu, whose five buttons are, by child index: play,
 * gallery, more games, sound and info. The tests check that stored settings and progress are
 * loaded, that the sound toggle affects sounds and persists, and that the info dialog, the app
 * link, and the back-key quit dialog behave as expected. They also check the share list that leads
 * to Facebook, email or any app that accepts text.
 */
package ralleria.asianbeauty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.text.Html;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.android.ShareOnFacebook;

import org.andengine.entity.sprite.ButtonSprite;
import org.android.datastore.LocalStore;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends PlayerTestBase {

	ButtonSprite button(int index) {
		return (ButtonSprite) scene().getChildByIndex(index);
	}

	@Test
	public void startShowsTheMenuWithTheSavedSettingsAndProgress() {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
		// Sound is stored as off before start, so the menu must load it; this shows as frame 1 of
		// button 3.
		context.getSharedPreferences(MainActivity.PREF_FILE_NAME, 0).edit().putBoolean("is_sound", false).commit();
		int[][][] stars = new int[2][1][72];
		stars[1][0][5] = 2;
		LocalStore.putObject(MainActivity.PREF_FILE_NAME + "_dava0_star", stars, context);
		start();
		assertNotNull(scene().getBackground());
		assertEquals(5, scene().getChildCount());
		assertEquals(1, button(3).getCurrentTileIndex());
		assertFalse(GameConfig.IS_SOUND);
		assertEquals(2, GameConfig.star[1][0][5]);
	}

	SharedPreferences prefs() {
		return activity.getSharedPreferences(MainActivity.PREF_FILE_NAME, 0);
	}

	Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void soundButtonTurnsSoundOffAndOnAndTheChoiceIsSaved() {
		start();
		// The first tap turns sound off, because the test's base state has sound on.
		tapCenter(button(3));
		assertEquals(1, button(3).getCurrentTileIndex());
		tapCenter(button(0));
		// With sound off, tapping play must not play the slide sound.
		assertFalse(shadowOf(SceneMainMenu.androidAudio.getSoundPool()).wasResourcePlayed(R.raw.slide));
		assertFalse(prefs().getBoolean("is_sound", true));
		back();
		tapCenter(button(3));
		assertEquals(0, button(3).getCurrentTileIndex());
		tapCenter(button(1));
		assertTrue(shadowOf(SceneMainMenu.androidAudio.getSoundPool()).wasResourcePlayed(R.raw.slide));
		// The preferences are cleared so that only pausing the activity can write the sound
		// setting back.
		prefs().edit().clear().commit();
		controller.pause().stop();
		assertTrue(prefs().getBoolean("is_sound", false));
	}

	@Test
	public void infoShowsTheAppInfoWhoseTextOffersFeedbackByEmail() {
		start();
		tapCenter(button(4));
		Dialog info = ShadowDialog.getLatestDialog();
		TextView text = info.findViewById(R.id.textView1);
		assertTrue(info.isShowing());
		assertEquals(Html.fromHtml(activity.getString(R.string.app_info)).toString(), text.getText().toString());
		// Tapping the text starts a chooser whose wrapped intent is an email.
		text.performClick();
		Intent email = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("feedback@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void moreGamesOpensTheAppList() {
		start();
		tapCenter(button(2));
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.app_list_link), intent.getDataString());
	}

	@Test
	public void backKeyAsksToQuitShareOrRate() {
		start();
		// The back key opens a dialog: positive opens the app link, neutral opens the share list,
		// and negative saves the sound setting and kills the process.
		back();
		assertEquals(activity.getString(R.string.app_desc_english), shadowOf(dialog()).getMessage().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.app_link), started().getDataString());
		back();
		click(AlertDialog.BUTTON_NEUTRAL);
		assertTrue(dialog().isShowing());
		assertEquals(3, ((ListView) shadowOf(dialog()).getView()).getCount());
		back();
		// Sound is set off just before quitting so the saved value differs from the default.
		GameConfig.IS_SOUND = false;
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(prefs().getBoolean("is_sound", true));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void shareListSharesOnFacebookByEmailOrOtherwise() {
		start();
		// The share dialog is built directly, and its three-row list is inspected through the
		// adapter.
		ListView list = (ListView) shadowOf(ShareDialog.createShareOption(activity, "Share")).getView();
		assertEquals("Facebook", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
		assertNotNull(((TextView) list.getAdapter().getView(0, null, list)).getCompoundDrawables()[0]);
		// The third row has no icon, so no left drawable is set.
		assertEquals(null, ((TextView) list.getAdapter().getView(2, null, list)).getCompoundDrawables()[0]);
		list.performItemClick(null, 0, 0);
		Intent facebook = started();
		assertEquals(ShareOnFacebook.class.getName(), facebook.getComponent().getClassName());
		// Sign-in fails under the test runner, so the activity shows the failure toast and
		// finishes.
		ShareOnFacebook post = Robolectric.buildActivity(ShareOnFacebook.class, facebook).setup().get();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not sign in"));
		assertTrue(post.isFinishing());
		list.performItemClick(null, 1, 1);
		// The email row wraps its intent in a chooser whose subject is the app name and whose text
		// holds the web link and the given title.
		Intent email = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.web_link)));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Share"));
		list.performItemClick(null, 2, 2);
		Intent other = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", other.getType());
		assertTrue(other.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.web_link)));
	}
}
