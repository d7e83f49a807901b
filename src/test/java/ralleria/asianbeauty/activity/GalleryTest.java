/*
 * Drives the gallery as a player would. The test stores star progress, opens the gallery from the
 * menu and checks the locked and unlocked thumbnails. It then enlarges a picture and pans and
 * pinches it with synthetic multi-touch events, reading the zoom matrix by reflection. Finally it
 * sets the picture as wallpaper, saves it and leaves with the back key. openGallery and unlocked
 * are static so that GameTest can reuse them.
 */
package ralleria.asianbeauty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.io.File;
import java.lang.reflect.Field;

import org.android.datastore.LocalStore;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics give bitmaps real pixels and alpha, which unlocked and the wallpaper sameAs
 * check rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends PlayerTestBase {
	GalleryActivity gallery;

	/** Opens the gallery from the main menu's Gallery button. */
	static GalleryActivity openGallery(PlayerTestBase test) {
		// Child 1 of the main menu scene is the Gallery button. The intent it starts is built here
		// into a running activity.
		test.tapCenter(test.scene().getChildByIndex(1));
		Intent intent = shadowOf(test.activity).getNextStartedActivity();
		return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
	}

	/** Whether the thumbnail is the picture's own icon, not unknown.png, which alone has transparency. */
	static boolean unlocked(GalleryActivity gallery, int position) {
		Gallery thumbnails = gallery.findViewById(R.id.gallery);
		return !((BitmapDrawable) thumbnails.getAdapter().getItem(position)).getBitmap().hasAlpha();
	}

	void touch(int action, float... xy) {
		// Coordinates come as x,y pairs, and pointer i gets id i; for example, 130,120,230,120
		// makes two pointers.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The pointer count and per-pointer arrays let ACTION_POINTER_* events carry their pointer
		// index.
		gallery.findViewById(R.id.selected_imageview).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	Matrix shown() throws Exception {
		// The selected view's private field view holds the zoom view, and its private matrix is
		// read so pan and zoom can be checked exactly.
		Field view = ThumbGallery.class.getDeclaredField("view");
		view.setAccessible(true);
		Object zoom = view.get(gallery.findViewById(R.id.selected_imageview));
		Field matrix = zoom.getClass().getDeclaredField("matrix");
		matrix.setAccessible(true);
		return (Matrix) matrix.get(zoom);
	}

	@Test
	public void galleryShowsTheWonPicturesLargeAndSetsOrSavesThem() throws Exception {
		int[][][] stars = new int[2][1][72];
		// Only picture 1 gets a star, so it alone should show its own icon.
		stars[1][0][1] = 1;
		LocalStore.putObject(MainActivity.PREF_FILE_NAME + "_dava0_star", stars, RuntimeEnvironment.getApplication());
		start();
		gallery = openGallery(this);
		Gallery thumbnails = gallery.findViewById(R.id.gallery);
		assertEquals(72, thumbnails.getAdapter().getCount());
		assertFalse(unlocked(gallery, 0));
		assertTrue(unlocked(gallery, 1));
		assertEquals((int) (112 * GalleryActivity.rate), gallery.scaleBitmap.getWidth());
		thumbnails.performItemClick(thumbnails.getChildAt(1), 1, 1);
		// Clicking item 1 swaps the thumbnail-width bitmap for the 480-wide large one.
		assertEquals((int) (480 * GalleryActivity.rate), gallery.scaleBitmap.getWidth());
		float[] values = new float[9];
		shown().getValues(values);
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// A drag of 30,20 from the down point must move the translation by exactly 30,20.
		touch(MotionEvent.ACTION_MOVE, 130, 120);
		float[] panned = new float[9];
		shown().getValues(panned);
		assertEquals(values[Matrix.MTRANS_X] + 30, panned[Matrix.MTRANS_X], 0.01);
		assertEquals(values[Matrix.MTRANS_Y] + 20, panned[Matrix.MTRANS_Y], 0.01);
		// Pointer 1 goes down 100 px from pointer 0. Moving it to 200 px away doubles the span, so
		// the scale becomes 2.
		touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 130, 120, 230, 120);
		touch(MotionEvent.ACTION_MOVE, 130, 120, 330, 120);
		shown().getValues(panned);
		assertEquals(2, panned[Matrix.MSCALE_X], 0.01);
		// After pointer 1 lifts, pointer 0 at 130,120 is the anchor, so a move to 140 pans by 10.
		touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 130, 120, 330, 120);
		float[] zoomed = panned.clone();
		touch(MotionEvent.ACTION_MOVE, 140, 120);
		shown().getValues(panned);
		assertEquals(zoomed[Matrix.MTRANS_X] + 10, panned[Matrix.MTRANS_X], 0.01);
		// Menu item 1 sets the wallpaper, and item 2 saves the picture and requests a media scan
		// of the file.
		shadowOf(gallery).clickMenuItem(1);
		assertEquals(gallery.getString(R.string.setWallPaperSuccess), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM).sameAs(gallery.scaleBitmap));
		shadowOf(gallery).clickMenuItem(2);
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"Asian Beauty/topictime1_play2.jpg");
		assertTrue(saved.length() > 0);
		Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(saved.getAbsolutePath(), scan.getData().getPath());
		assertEquals(gallery.getString(R.string.saveSDsuccess), ShadowToast.getTextOfLatestToast());
		gallery.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(gallery.isFinishing());
	}
}
