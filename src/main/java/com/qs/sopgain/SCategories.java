/*
 * Sub-category list for one category. The title comes from the itemName extra, and
 * LoadSubCategories asks the server for the sub-categories of the itemId extra. The background
 * step sends the id as a GET query parameter. onPostExecute copies each entry's name from the
 * answer's array into a string array and sets a new SCatListViewAdapter over it.
 */
package com.qs.sopgain;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sub-categories of the category whose id and name come in the extras itemId and itemName.
 */
public class SCategories extends Activity {

	ListView listView;
	JSONParser jsonParser = new JSONParser();
	private static String url = "http://classifieds.example/api/getSubCategory.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_categories);
		setTitle(getIntent().getStringExtra("itemName"));

		listView = findViewById(R.id.SubCategoriesListView);
		// Empty until the server answers
		listView.setAdapter(new SCatListViewAdapter(this, new String[0]));

		new LoadSubCategories().execute(getIntent().getStringExtra("itemId"));
	}

	// Gets the names of the sub-categories from the server in the background
	class LoadSubCategories extends AsyncTask<String, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(String... itemId) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// With itemId 1 the request becomes the url followed by ?id=1.
			params.add(new BasicNameValuePair("id", itemId[0]));
			return jsonParser.makeHttpRequest(url, "GET", params);
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			try {
				JSONArray result = json.getJSONArray(Config.JSON_ARRAY);
				// The array is sized from the answer, so three entries give three rows and an
				// empty array gives an empty list.
				String[] scname = new String[result.length()];
				for (int i = 0; i < result.length(); i++) {
					scname[i] = result.getJSONObject(i).getString(Config.KEY_NAME);
				}
				listView.setAdapter(new SCatListViewAdapter(SCategories.this, scname));
			} catch (JSONException e) {
				Log.e("Sub Categories", "Error Parsing Data " + e.toString());
			}
		}
	}
}
