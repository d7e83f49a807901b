package ralleria.asianbeauty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.andengine.entity.sprite.ButtonSprite;
import org.android.datastore.LocalStore;
import org.junit.Test;

public class MainMenuTest extends PlayerTestBase {

	ButtonSprite button(int index) {
		return (ButtonSprite) scene().getChildByIndex(index);
	}

	@Test
	public void startShowsTheMenuWithTheSavedSettingsAndProgress() {
		Context context = org.robolectric.RuntimeEnvironment.getApplication();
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
}
