/*
 * Backs a Gallery with one thumbnail for each drawable of the given list, using the position as
 * both index and id. Views offered for recycling are reused, and each one is stretched to a fixed
 * box scaled by GalleryActivity.rate.
 */
package ralleria.asianbeauty.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

/** The gallery's thumbnails: an ImageView for each drawable, sized by GalleryActivity.rate. */
public class GalleryImageAdapter extends BaseAdapter {
	private final Context context;
	private final List<Drawable> drawables;

	public GalleryImageAdapter(Context context, List<Drawable> drawables) {
		this.context = context;
		this.drawables = drawables;
	}

	@Override
	public int getCount() {
		return drawables.size();
	}

	@Override
	public Object getItem(int position) {
		return drawables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast to ImageView, the only view type this adapter creates.
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		imageView.setImageDrawable(drawables.get(position));
		// FIT_XY fills the box completely and does not keep the picture's aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The size is 112x140 times rate, truncated to whole pixels; for example, a rate of 1.5
		// gives 168x210.
		imageView.setLayoutParams(new Gallery.LayoutParams((int) (112 * GalleryActivity.rate), (int) (140 * GalleryActivity.rate)));
		return imageView;
	}
}
