/*
 * ArrayAdapter builds each row's TextView from the row resource and the item's toString. getView
 * then adds the item's icon on the left, pads it and makes the text black.
 */
package com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The share list's rows: each item's title with its icon beside it. */
public class AdapterShare extends ArrayAdapter<ItemShare> {

	public AdapterShare(Context context, int resource, List<ItemShare> items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast works only if the row resource is a bare TextView, which is what ArrayAdapter
		// expects when it is given no text field id.
		TextView view = (TextView) super.getView(position, convertView, parent);
		int icon = getItem(position).getIcon();
		// An icon of -1 becomes 0, which tells Android to draw no drawable on that side.
		view.setCompoundDrawablesWithIntrinsicBounds(icon == -1 ? 0 : icon, 0, 0, 0);
		view.setCompoundDrawablePadding(10);
		view.setTextColor(Color.BLACK);
		return view;
	}
}
