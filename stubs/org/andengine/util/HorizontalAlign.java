/* Stand-in for AndEngine GLES2's HorizontalAlign (not rebuilt). */
package org.andengine.util;

public enum HorizontalAlign {
	/**
	 * AndEngine also has RIGHT.
	 */
	LEFT, CENTER
}
