/* Stand-in for AndEngine GLES2's ScreenOrientation (not rebuilt): the manifest fixes the orientation. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
