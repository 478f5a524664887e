/*
 * Backs a flag gallery: each position maps to one country id, and getView turns that id into its
 * flag drawable through Utils.getFlagResId, reusing a recycled view when the gallery passes one.
 */
package com.app.fameofflag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Fills a learning gallery with one flag per country id, in the order of the ids.
 */
public class LearningImageAdapter extends BaseAdapter {

	private Context context;
	private int[] countryIds;

	public LearningImageAdapter(Context context, int[] countryIds) {
		this.context = context;
		this.countryIds = countryIds;
	}

	@Override
	public int getCount() {
		return countryIds.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the country id at that position, while getItemId below returns only the
		// position.
		return countryIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view keeps its earlier size and scaling, so only new views get the fixed 150
		// by 100 size; the image is reset on every call.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new Gallery.LayoutParams(150, 100));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		imageView.setImageResource(Utils.getFlagResId(countryIds[position], context));
		return imageView;
	}

}
