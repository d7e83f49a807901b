/* Stand-in for AndEngine GLES2's ParallelEntityModifier (not rebuilt): advances its modifiers together. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Finished only once every part is; a tick gives the longest time any unfinished part used, so
 * parts with 0.3 and 0.5 seconds left on a 1-second tick give 0.5.
 */
public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
