/*
 * A View that passes its sizing, drawing and touch handling to a ZoomImageView it creates but
 * never adds to a layout.
 */
package ralleria.asianbeauty.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lib.image.ZoomImageView;

public class ThumbGallery extends View {
	private ZoomImageView view;
	private Context	context;
	public ThumbGallery(Context context) {
		super(context);
		this.context = context; 
		view 		 = new ZoomImageView(context);
	}
	public ThumbGallery(Context context, AttributeSet attributeSet){
		super(context, attributeSet);
		this.context = context; 
		view 		 = new ZoomImageView(context);
	}
	public void setBitmap(Bitmap b, int width, int height){
		view.setBitmap(b, width, height);
	}
	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      view.onSizeChanged(w, h, oldw, oldh);
    }
	@Override
    protected void onDraw(Canvas canvas) {
		view.onDraw(canvas);
		// Requesting another draw from inside onDraw keeps the view redrawing continuously.
		invalidate();
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		view.onTouchEvent(event);
		// Returning true keeps the rest of each gesture coming to this view.
		return true;
	}
}
