/* Stand-in for AndEngine GLES2's Entity (not rebuilt, no rendering): position, visibility, alpha, scale,
 * parent and children, and the modifiers that each frame advances. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;

/**
 * Keeps only position, visibility, alpha, one scale for both axes, parent and children, with none
 * of AndEngine's rotation or colour; onUpdate runs modifiers, dropping finished ones, then
 * children, working on copies so a callback may change either list.
 */
public class Entity implements IEntity {
	private float mX, mY;
	private boolean mVisible = true;
	private float mAlpha = 1;
	private float mScale = 1;
	private IEntity mParent;
	private final List<IEntity> mChildren = new ArrayList<IEntity>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	@Override
	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public float getScaleX() {
		return mScale;
	}

	@Override
	public void setScale(float pScale) {
		mScale = pScale;
	}

	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity pParent) {
		mParent = pParent;
	}

	public synchronized void attachChild(IEntity pEntity) {
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public synchronized boolean detachChild(IEntity pEntity) {
		boolean detached = mChildren.remove(pEntity);
		if (detached) {
			pEntity.setParent(null);
		}
		return detached;
	}

	public synchronized void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	public synchronized int getChildCount() {
		return mChildren.size();
	}

	public synchronized IEntity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	@Override
	public synchronized void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public synchronized void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		List<IEntityModifier> modifiers;
		List<IEntity> children;
		synchronized (this) {
			modifiers = new ArrayList<IEntityModifier>(mEntityModifiers);
			children = new ArrayList<IEntity>(mChildren);
		}
		for (IEntityModifier modifier : modifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				synchronized (this) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IEntity child : children) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public void reset() {
		mVisible = true;
		mAlpha = 1;
		mScale = 1;
	}

	public void dispose() {
		// Without rendering there are no buffers to free.
	}
}
