/*
 * Detail screen for one ad. onCreate binds the text and image views, then LoadProduct fetches the
 * ad whose id comes in the prodid extra. The background step sends a GET to Config.DATA_URL with
 * the id appended. onPostExecute takes the first object of the answer's array, fills in the name,
 * price and location, and passes the image URL to ProductListAdapter.ImageTask.
 */
package com.qs.sopgain;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details of the ad whose id comes in the extra "prodid".
 */
public class Productmaster extends Activity {

	TextView tvProductName, tvPrise, tvLocationTime;
	ImageView ivProduct;
	JSONParser jsonParser = new JSONParser();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productmaster);

		tvProductName = findViewById(R.id.tvProductName);
		tvPrise = findViewById(R.id.tvPrise);
		tvLocationTime = findViewById(R.id.tvLocationTime);
		ivProduct = findViewById(R.id.isAdPhoto);

		// The views must be bound before the task starts, since onPostExecute writes to them.
		new LoadProduct().execute(getIntent().getStringExtra("prodid"));
	}

	// Gets the ad from the server in the background
	class LoadProduct extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(String... prodid) {
			// The id is joined onto the URL, and the empty parameter list leaves the URL as it is.
			return jsonParser.makeHttpRequest(Config.DATA_URL + prodid[0], "GET",
					new ArrayList<NameValuePair>());
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			try {
				// A failed request gives an empty object, so getJSONArray throws and the views
				// keep their layout text.
				JSONObject product = json.getJSONArray(Config.JSON_ARRAY)
						.getJSONObject(0);
				tvProductName.setText(product.getString(Config.KEY_NAME));
				tvPrise.setText(product.getString(Config.KEY_PRICE));
				tvLocationTime.setText(product.getString(Config.KEY_LOCATION));
				new ProductListAdapter.ImageTask(ivProduct).execute(product
						.getString(Config.KEY_IMAGE));
			} catch (JSONException e) {
				Log.e("Product", "Error Parsing Data " + e.toString());
			}
		}
	}
}
