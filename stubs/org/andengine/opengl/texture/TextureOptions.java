/* Stand-in for AndEngine GLES2's TextureOptions (not rebuilt, no rendering): the filtering would only matter when drawing. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
