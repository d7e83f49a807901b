/* Stand-in for AndEngine GLES2's IUpdateHandler (not rebuilt): called by its scene once a frame. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
