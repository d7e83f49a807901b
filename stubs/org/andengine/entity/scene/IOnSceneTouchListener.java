/* Stand-in for AndEngine GLES2's IOnSceneTouchListener (not rebuilt): gets the touches that no touch area takes. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
