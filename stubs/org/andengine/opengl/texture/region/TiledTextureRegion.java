/* Stand-in for AndEngine GLES2's TiledTextureRegion (not rebuilt, no rendering): equal tiles in columns by rows,
 * sized as one tile. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	private final int mTileColumns;

	public TiledTextureRegion(float pTextureX, float pTextureY, float pTileWidth, float pTileHeight, int pTileColumns) {
		super(pTextureX, pTextureY, pTileWidth, pTileHeight);
		mTileColumns = pTileColumns;
	}

	/**
	 * Any index gives a region here; AndEngine's array lookup throws past its tiles.
	 */
	public ITextureRegion getTextureRegion(int pTileIndex) {
		return new TextureRegion(getTextureX() + pTileIndex % mTileColumns * getWidth(),
				getTextureY() + pTileIndex / mTileColumns * getHeight(), getWidth(), getHeight());
	}
}
