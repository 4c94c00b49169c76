/*
 * Adapter that shows each string of scname as one text row, so the list has as many rows as the
 * array has entries.
 */
package com.qs.sopgain;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class SCatListViewAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	String[] scname;

	public SCatListViewAdapter(Context context, String[] scname) {
		this.context = context;
		this.scname = scname;

	}

	@Override
	public int getCount() {

		return scname.length;
	}

	/**
	 * Every position gives a null item and an id of 0, so only the position identifies a row.
	 */
	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call and convertView is not reused; the text comes from
		// scname at that position.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.allcategoryadapter, parent,
				false);

		TextView tvsubcatname = itemView
				.findViewById(R.id.CategoryName);

		tvsubcatname.setText(scname[position]);

		return itemView;

	}

}
