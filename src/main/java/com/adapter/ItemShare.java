package com.adapter;

/** A row of the share list: its title and its icon's drawable, -1 for none. */
public class ItemShare {
	private final String title;
	private final int icon;

	public ItemShare(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public int getIcon() {
		return icon;
	}

	@Override
	public String toString() {
		// The adapter shows this as the row's text.
		return title;
	}
}
