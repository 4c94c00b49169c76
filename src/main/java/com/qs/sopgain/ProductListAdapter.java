/*
 * Adapter for ads given as parallel arrays, where index i of pid, pname, pimages, pri and loca
 * describes the same ad. getView passes that entry's texts and image URL to the static row
 * builder, which ProductSearchListAdapter also uses. Each row starts an ImageTask that downloads
 * its picture in the background and sets it once it is decoded.
 */
package com.qs.sopgain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows one row per ad: its name, price, location and image.
 */
public class ProductListAdapter extends BaseAdapter {

	Context context;
	String[] pid, pname, pimages, pri, loca;

	public ProductListAdapter(Context context, String[] pid, String[] pname,
			String[] pimages, String[] pri, String[] loca) {
		this.context = context;
		this.pid = pid;
		this.pname = pname;
		this.pimages = pimages;
		this.pri = pri;
		this.loca = loca;
	}

	@Override
	public int getCount() {
		// The row count comes from pid alone, so the other arrays must be at least as long.
		return pid.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the ad's id string, not a row object.
		return pid[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, because row always inflates a fresh view.
		return row(context, parent, pname[position], pri[position],
				loca[position], pimages[position]);
	}

	// A new row is inflated on every call, so an image that comes late can't land in another row.
	static View row(Context context, ViewGroup parent, String name,
			String price, String location, String image) {
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.subcategorylistadapter, parent, false);
		((TextView) itemView.findViewById(R.id.SubCategoryName)).setText(name);
		((TextView) itemView.findViewById(R.id.prise)).setText(price);
		((TextView) itemView.findViewById(R.id.location)).setText(location);
		// The download starts while the row is built, and the row is returned at once without its
		// image.
		new ImageTask(itemView.findViewById(R.id.subCategoryImages))
				.execute(image);
		return itemView;
	}

	// Downloads an image in the background and shows it in its view
	static class ImageTask extends AsyncTask<String, Void, Bitmap> {

		ImageView imageView;

		ImageTask(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// try-with-resources closes the stream. Any failure, including a malformed URL, is
			// logged and gives null.
			try (InputStream in = new URL(urls[0]).openStream()) {
				return BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Image", "Error loading " + urls[0] + " " + e.toString());
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// When the download fails or the data can't be decoded, the view keeps the image it
			// already had.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
