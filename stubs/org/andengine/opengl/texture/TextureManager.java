/* Stand-in for AndEngine GLES2's TextureManager (not rebuilt, no rendering): without a GL context there is nothing to manage. */
package org.andengine.opengl.texture;

public class TextureManager {
}
