/* Stand-in for AndEngine GLES2's DurationEntityModifier (not rebuilt): moves a value from one end to the other over its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration, mFromValue, mToValue;
	private float mSecondsElapsed;

	public DurationEntityModifier(float pDuration, float pFromValue, float pToValue) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		float done = mDuration > 0 ? mSecondsElapsed / mDuration : 1;
		onSetValue(pItem, mFromValue + (mToValue - mFromValue) * done);
		return used;
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
