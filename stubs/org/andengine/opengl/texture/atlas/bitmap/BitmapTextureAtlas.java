/* Stand-in for AndEngine GLES2's BitmapTextureAtlas (not rebuilt, no rendering): the game's images are only read for their sizes. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}

	public void load() {
		// Without a GL context there is nothing to upload.
	}

	public void unload() {
		// Without a GL context there is nothing to free.
	}
}
