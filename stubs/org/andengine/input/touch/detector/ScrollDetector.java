/* Stand-in for AndEngine GLES2's ScrollDetector (not rebuilt): only named by PageMenuList's scroll callbacks, which nothing starts. */
package org.andengine.input.touch.detector;

public class ScrollDetector {
}
