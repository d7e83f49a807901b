/* Stand-in for AndEngine GLES2's BitmapTextureAtlasTextureRegionFactory (not rebuilt, no rendering): regions sized
 * by the image asset, a tiled one split into columns by rows. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Reads only the image's size, and skips AndEngine's check that the base path is empty or ends in
 * a slash; tiles take whole pixels, so 250 px split into 3 columns gives 83.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath,
			int pTextureX, int pTextureY) {
		return createTiledFromAsset(pAtlas, pAssetManager, pAssetPath, pTextureX, pTextureY, 1, 1).getTextureRegion(0);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath,
			int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("No image asset " + sAssetBasePath + pAssetPath, e);
		}
		return new TiledTextureRegion(pTextureX, pTextureY, options.outWidth / pTileColumns, options.outHeight / pTileRows, pTileColumns);
	}
}
