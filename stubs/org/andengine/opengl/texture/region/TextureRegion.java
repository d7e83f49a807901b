/* Stand-in for AndEngine GLES2's TextureRegion (not rebuilt, no rendering): a rectangle of a texture. */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final float mTextureX, mTextureY, mWidth, mHeight;

	/**
	 * Holds no texture, unlike AndEngine's.
	 */
	public TextureRegion(float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getTextureX() {
		return mTextureX;
	}

	public float getTextureY() {
		return mTextureY;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
