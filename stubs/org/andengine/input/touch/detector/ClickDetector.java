/* Stand-in for AndEngine GLES2's ClickDetector (not rebuilt): a touch that goes down and up close by, soon after, is a click. */
package org.andengine.input.touch.detector;

import android.os.SystemClock;

import org.andengine.input.touch.TouchEvent;

/**
 * Always reports pointer 0, while AndEngine passes the touch's pointer; an up 150 ms after its
 * down and 15 units away on each axis counts as a click.
 */
public class ClickDetector {
	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}

	private static final long CLICK_MAXIMUM_MILLISECONDS = 200;
	private static final float CLICK_MAXIMUM_DISTANCE = 20;
	private final IClickDetectorListener mListener;
	private long mDownTime = -1;
	private float mDownX, mDownY;

	public ClickDetector(IClickDetectorListener pListener) {
		mListener = pListener;
	}

	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			mDownTime = SystemClock.uptimeMillis();
			mDownX = pSceneTouchEvent.getX();
			mDownY = pSceneTouchEvent.getY();
			return true;
		}
		if (pSceneTouchEvent.isActionUp() && mDownTime >= 0) {
			boolean click = SystemClock.uptimeMillis() - mDownTime <= CLICK_MAXIMUM_MILLISECONDS
					&& Math.abs(pSceneTouchEvent.getX() - mDownX) <= CLICK_MAXIMUM_DISTANCE
					&& Math.abs(pSceneTouchEvent.getY() - mDownY) <= CLICK_MAXIMUM_DISTANCE;
			mDownTime = -1;
			if (click) {
				mListener.onClick(this, 0, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			}
			return click;
		}
		return false;
	}
}
