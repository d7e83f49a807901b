/* Stand-in for AndEngine GLES2's Scene (not rebuilt, no rendering): background, children, update handlers and
 * touch areas; a touch goes to the first area, in the order registered, that holds it and takes it, else to the listener. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private SpriteBackground mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private final List<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public SpriteBackground getBackground() {
		return mBackground;
	}

	public void setBackground(SpriteBackground pBackground) {
		mBackground = pBackground;
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
		mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		// Touches are not bound: each event goes to the area under it.
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
		// Touches are not bound: each event goes to the area under it.
	}

	public synchronized void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public synchronized boolean unregisterTouchArea(Sprite pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public synchronized void clearTouchAreas() {
		mTouchAreas.clear();
	}

	public synchronized void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public synchronized void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		List<Sprite> touchAreas;
		synchronized (this) {
			touchAreas = new ArrayList<Sprite>(mTouchAreas);
		}
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		for (Sprite area : touchAreas) {
			// Local coordinates are the offset from the sprite's position, without the scale and
			// rotation AndEngine applies.
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		List<IUpdateHandler> updateHandlers;
		synchronized (this) {
			updateHandlers = new ArrayList<IUpdateHandler>(mUpdateHandlers);
		}
		for (IUpdateHandler updateHandler : updateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		super.onUpdate(pSecondsElapsed);
	}
}
