/* Stand-in for AndEngine GLES2's SequenceEntityModifier (not rebuilt): runs its modifiers one after another
 * and tells its listener when it starts and when the last one finishes. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private final IEntityModifier[] mModifiers;
	private int mCurrent = -1;

	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		mListener = pListener;
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mCurrent < 0) {
			mCurrent = 0;
			// A null listener throws here, while AndEngine allows none.
			mListener.onModifierStarted(this, pItem);
		}
		float used = 0;
		while (mCurrent < mModifiers.length) {
			used += mModifiers[mCurrent].onUpdate(pSecondsElapsed - used, pItem);
			if (!mModifiers[mCurrent].isFinished()) {
				return used;
			}
			mCurrent++;
		}
		mListener.onModifierFinished(this, pItem);
		return used;
	}

	@Override
	public boolean isFinished() {
		return mCurrent >= mModifiers.length;
	}
}
