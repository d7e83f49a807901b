/* Stand-in for AndEngine GLES2's ZoomCamera (not rebuilt, no rendering): the game never zooms it. */
package org.andengine.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
