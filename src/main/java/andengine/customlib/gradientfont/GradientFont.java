package andengine.customlib.gradientfont;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** A font whose letters are filled with a vertical gradient of the given colours, from the top of a line to its bottom. */
public class GradientFont extends Font {
	public GradientFont(FontManager fontManager, BitmapTextureAtlas texture, Typeface typeface, float size,
			boolean antiAlias, int[] colors) {
		// colors needs at least one entry; the first is the font's plain colour.
		super(fontManager, texture, typeface, size, antiAlias, colors[0]);
		Paint.FontMetrics metrics = mPaint.getFontMetrics();
		// Ascent is negative, so the gradient runs from above the baseline to below it. Null
		// positions spread the colours evenly, CLAMP keeps the end colours past either edge, and
		// LinearGradient needs at least two colours.
		mPaint.setShader(new LinearGradient(0, metrics.ascent, 0, metrics.descent, colors, null, Shader.TileMode.CLAMP));
	}
}
