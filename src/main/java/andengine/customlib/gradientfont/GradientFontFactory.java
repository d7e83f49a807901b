/*
 * Builds GradientFonts from typeface files in the app's assets, joining one shared base path to
 * each requested path. Set the base path before creating fonts, because each font loads its
 * typeface when it is made.
 */
package andengine.customlib.gradientfont;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Makes gradient fonts from the font assets under its base path. */
public class GradientFontFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static GradientFont createFromAsset(FontManager fontManager, BitmapTextureAtlas texture, AssetManager assets,
			String assetPath, float size, boolean antiAlias, int[] colors) {
		// The two parts are simply concatenated, so the base path must end with its own separator:
		// "fonts/" + "title.ttf" works, but "fonts" + "title.ttf" does not.
		return new GradientFont(fontManager, texture, Typeface.createFromAsset(assets, assetBasePath + assetPath), size,
				antiAlias, colors);
	}
}
