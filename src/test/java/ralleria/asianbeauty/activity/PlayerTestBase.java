package ralleria.asianbeauty.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the game as Android does and plays it as a player does: taps on the render surface, the back key. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerTestBase {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void newProcess() {
		// Statics outlive each test in the same JVM; they are reset as a fresh process would have
		// them.
		MainActivity.mainMenuScene = null;
		MainActivity.selectPicture = null;
		MainActivity.tenBlocks = null;
		MainActivity.curScene = MainActivity.MAIN_MENU;
		GameConfig.GAME_MODE = GameConfig.RELAX_MODE;
		GameConfig.IS_SOUND = true;
		SceneSelectPicture.PICTURE_CHOICE = 0;
		SceneSortMyTile.finishLoadScene = false;
	}

	/** Lets the game's loading thread end within this test, so that it cancels no later test's loading dialog. */
	@After
	public void settle() throws Exception {
		if (MainActivity.tenBlocks != null) {
			until(() -> SceneSortMyTile.finishLoadScene, 5);
			Thread.sleep(300);
			frames(1);
		}
	}

	void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	/** A tap at a point of the 480x800 camera, on the render surface. */
	void tap(float x, float y) {
		View surface = activity.findViewById(R.id.xmllayoutRenderSurfaceView);
		// Camera to surface pixels: on a 960-wide surface, x 240 becomes 480.
		float sx = x * surface.getWidth() / 480f, sy = y * surface.getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, sx, sy, 0));
		// One frame lets the engine handle the touch.
		frames(1);
	}

	void tapCenter(IEntity sprite) {
		Sprite s = (Sprite) sprite;
		tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
	}

	void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		frames(1);
	}

	void frames(int count) {
		// 17 ms a frame, about 60 frames a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17L * count));
	}

	/** Lets the engine run until the condition holds, for at most the given real seconds. */
	void until(Callable<Boolean> condition, int seconds) throws Exception {
		// Real time, since loading runs on its own thread while frames only advance the main
		// looper.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not reached in " + seconds + " s");
			}
			frames(1);
		}
	}
}
