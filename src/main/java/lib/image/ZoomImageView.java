/*
 * Keeps one Matrix that maps the bitmap onto the view. setBitmap and size changes reset it to a
 * centring translation, touch moves add pans and pinch scales, and onDraw draws through it. The
 * last finger position and pinch span are kept between events, so each move applies only its
 * change since the previous event.
 */
package lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/** Draws a picture centred, pans it with a drag and zooms it with a two-finger pinch. */
public class ZoomImageView extends View {
	private Bitmap bitmap;
	private final Matrix matrix = new Matrix();
	private float lastX, lastY, lastDistance;

	public ZoomImageView(Context context) {
		super(context);
	}

	public void setBitmap(Bitmap b, int width, int height) {
		bitmap = b;
		center(width, height);
	}

	private void center(int width, int height) {
		if (bitmap != null) {
			// This discards any pan or zoom. For example, a 200x100 bitmap in a 480x800 view is
			// placed at (140, 350).
			matrix.setTranslate((width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f);
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		center(w, h);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, matrix, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When the first finger lifts, the other finger becomes the drag anchor, so the
			// picture does not jump on the next move.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stays);
			lastY = event.getY(stays);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float distance = distance(event);
				// The ratio of the spans scales about the fingers' midpoint: going from 100 px to
				// 200 px apart doubles the size.
				float scale = distance / lastDistance;
				matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				lastDistance = distance;
			} else {
				// A single-finger drag follows pointer 0 only.
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
