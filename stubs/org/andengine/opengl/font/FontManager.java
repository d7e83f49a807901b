/* Stand-in for AndEngine GLES2's FontManager (not rebuilt, no rendering): without a GL context there is nothing to manage. */
package org.andengine.opengl.font;

public class FontManager {
}
