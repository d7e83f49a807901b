/* Stand-in for AndEngine GLES2's IModifier (not rebuilt): a change over time, advanced by the seconds elapsed. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances the modifier and returns the seconds that it used of those given. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();
}
