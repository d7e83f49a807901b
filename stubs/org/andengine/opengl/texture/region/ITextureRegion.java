/* Stand-in for AndEngine GLES2's ITextureRegion (not rebuilt, no rendering): a part of a texture, with its size. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
