/* Stand-in for AndEngine GLES2's Engine (not rebuilt, no rendering): ticks the current scene on the main thread
 * at a steady frame rate with the real seconds elapsed, and hands it the render surface's touches in camera coordinates. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Ticks the scene on the main thread, where AndEngine uses its own update thread; queued runnables
 * run first each tick, and touches map through the camera, so x 540 on a 1080-wide view with a
 * 480-wide camera at 0 gives 240.
 */
public class Engine implements View.OnTouchListener {
	private static final long FRAME_MILLIS = 1000 / 60;
	private final Camera mCamera;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private Scene mScene;
	private long mLastTickNanos;
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			onTickUpdate();
			mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void start() {
		mHandler.removeCallbacks(mFrame);
		mLastTickNanos = System.nanoTime();
		mHandler.post(mFrame);
	}

	public void stop() {
		mHandler.removeCallbacks(mFrame);
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	private void onTickUpdate() {
		long now = System.nanoTime();
		float secondsElapsed = (now - mLastTickNanos) / 1e9f;
		mLastTickNanos = now;
		List<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		Scene scene = mScene;
		if (scene != null) {
			float x = mCamera.getXMin() + pEvent.getX() * mCamera.getWidth() / pView.getWidth();
			float y = mCamera.getYMin() + pEvent.getY() * mCamera.getHeight() / pView.getHeight();
			scene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
		}
		return true;
	}
}
