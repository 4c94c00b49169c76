/*
 * Lists classified ads inside the drawer layout inherited from MainActivity and lets the user
 * search them by name. On creation a JsonReadTask fetches every ad, and ListDrwaer turns its reply
 * into parallel arrays and a ProductListAdapter. A search instead runs getData on a background
 * thread, which builds a ProductSearchListAdapter from a bare JSON array. Both paths replace pid,
 * the array that a row tap reads to open Productmaster with that ad's id, so pid lines up with
 * whichever adapter the list currently shows.
 */
package com.qs.sopgain;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowesAd extends MainActivity{

	ListView listView;
	/**
	 * Parallel arrays filled by ListDrwaer, one slot per ad in server order, so index i of each
	 * describes row i; getData replaces only pid after a search.
	 */
	String[] pid, pname, pimages, pri, des, loca;
	InputStream is = null;
	String result = null;
	String line = null;
	ProductList product = new ProductList();
	String prodid;
	// URL to fetch all browse ads
	private String url = "http://classifieds.example/api/getAllBrowseAd.php";
	/**
	 * Text of the last submitted search, set on the UI thread before getData reads it in the
	 * background.
	 */
	String PutSearch;

	EditText edSearch;
	ImageView ivSearch;

	private ProgressDialog pDialog; // Progress dialog
	ProductListAdapter adapter;
	/**
	 * Raw reply of the full-list request, written by JsonReadTask off the UI thread and read later
	 * by ListDrwaer; it stays null if the request threw.
	 */
	private String jsonResult;

	Hashtable<String, String> mHaseTable;
	List<String> mlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getLayoutInflater().inflate(R.layout.activity_browes_ad, frameLayout);

		// Log disk and network access on the main thread instead of failing
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();

		StrictMode.setThreadPolicy(policy);

		listView = findViewById(R.id.BrowseAdListView);

		// While opening data from server it will get all data from server
		accessWebService();

		ivSearch = findViewById(R.id.ivSearch);
		edSearch = findViewById(R.id.edSearch);

		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PutSearch = edSearch.getText().toString();

				// An empty box only shows a toast and sends no request.
				if (PutSearch.equals("")) {
					// Showing error message if user did'nt type any search
					Toast.makeText(BrowesAd.this, "Please enter an Name ",
							Toast.LENGTH_LONG).show();
				}

				else {

					Toast.makeText(getApplicationContext(),
							"Name : " + PutSearch, Toast.LENGTH_SHORT).show();
					// getData does blocking network I/O, so it runs off the UI thread and posts
					// its own UI changes back through runOnUiThread.
					new AsyncTask<Void, Void, Void>() {
						@Override
						protected Void doInBackground(Void... params) {
							getData();
							return null;
						}
					}.execute();
				}

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent one = new Intent(BrowesAd.this, Productmaster.class);
				// position indexes pid, which holds the ids of the rows now shown, whether they
				// came from the full list or the last search.
				one.putExtra("prodid", pid[position]);
				startActivity(one);

			}
		});

		// position and listArray are inherited; the same index marks this screen's drawer entry
		// and picks its title.
		mDrawerList.setItemChecked(position, true);
		setTitle(listArray[position]);

	}

	// Searches the server for products matching the entered name; runs in the background and
	// shows its result on the UI thread

	public void getData() {

		// it contains the result, note this should be JSON instead of normal
		// string
		String result = null;

		// it used for storing the value got from the result
		InputStream is = null;
		// If the request throws, is stays null and only a toast is shown; the next two blocks then
		// fail on the null stream or null text and just log, so the list keeps its previous rows.
		try {

			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The search text travels as the form field "st".
			nameValuePairs.add(new BasicNameValuePair("st", PutSearch));

			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost("http://classifieds.example/api/getSelectedProduct.php");
			
			 // generate url encoded form from name value pair - and set it
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			
			// getting the response entity
			HttpEntity entity = response.getEntity();
						
			is = entity.getContent();
			Log.e("Add Holder Form", "connection success ");

		} catch (Exception e) {
			Log.e("Add Holder Form", "Error in http connection " + e.toString());
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(BrowesAd.this, "Connection fail", Toast.LENGTH_SHORT)
							.show();
				}
			});
		}

		// Reads the reply as ISO-8859-1 with an 8-character buffer, adding a newline after each
		// line; try-with-resources closes the reader and the stream.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				is, "iso-8859-1"), 8)) {

			StringBuilder sb = new StringBuilder();

			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}

			// for final result as a string
			result = sb.toString();
		} catch (Exception e) {
			Log.e("log_tag", "Error  converting result " + e.toString());
		}

		try {
			// for getting the result in JSONArray
			JSONArray jArray = new JSONArray(result);

			List<ProductList> products = new ArrayList<ProductList>();
			// Ids are kept apart because ProductList is never given one; ids[i] belongs to
			// products.get(i).
			final String[] ids = new String[jArray.length()];

			// One ad missing a key or with a non-numeric prod_id makes the getters throw, so the
			// whole search result is dropped and only logged.
			for (int i = 0; i < jArray.length(); i++) {

				JSONObject json = jArray.getJSONObject(i);

				// get all value as integer or string as per required
				int pnumber = json.getInt("prod_id");
				String titleName = json.getString("title_name");
				String Description = json.getString("description");
				String Price = json.getString("price");
				String img = json.getString("image1");
				String Location = json.getString("location");

				// convert int to string
				prodid = String.valueOf(pnumber);
				ids[i] = prodid;

				// setting all the values into a new product entry
				product = new ProductList();
				product.settitleName(titleName);
				product.setDescription(Description);
				product.setPrice(Price);
				product.setImg(img);
				product.setLocation(Location);
				products.add(product);

			}

			final ProductSearchListAdapter adapter = new ProductSearchListAdapter(BrowesAd.this, products);
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// pid and the adapter are swapped together on the UI thread so a tap never
					// pairs a new row with an old id.
					pid = ids;
					listView.setAdapter(adapter);
				}
			});

		} catch (Exception e) {
			Log.e("log_tag", "Error Parsing Data " + e.toString());
		}

	}

	// Function to get data from server

	public void accessWebService() {

		// url arrives in doInBackground as params[0]; the reply comes back through the jsonResult
		// field, not the task's return value.
		JsonReadTask task = new JsonReadTask();

		// passes values for the urls string array
		task.execute(new String[] { url });
	}

	// internal class to get all ads from the server in the background
	private class JsonReadTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the background work; the cancelable dialog is dismissed
			// in onPostExecute.
			pDialog = new ProgressDialog(BrowesAd.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			HttpClient httpclient = new DefaultHttpClient();

			// The POST carries no body.
			HttpPost httppost = new HttpPost(params[0]);
			try {
				HttpResponse response = httpclient.execute(httppost);
				// On an exception jsonResult keeps its earlier value, null on first load, which
				// ListDrwaer treats as a failed connection.
				jsonResult = inputStreamToString(
						response.getEntity().getContent()).toString();

			}

			catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;

		}

		private StringBuilder inputStreamToString(InputStream is) throws IOException {

			String rLine = "";

			StringBuilder answer = new StringBuilder();

			// Uses the platform default charset, and lines are joined with no separator, so line
			// breaks in the reply are dropped.
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));

			while ((rLine = rd.readLine()) != null) {
				answer.append(rLine);
			}
			return answer;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread, so ListDrwaer may set the list adapter
			// directly.
			pDialog.dismiss();
			ListDrwaer();
		}
	}// end async task

	public void ListDrwaer() {
		// A null reply means the request never succeeded, so only a toast is shown.
		if (jsonResult != null) {

			try {
				JSONObject json = new JSONObject(jsonResult);
				if (json != null) {

					// A reply such as {"emp_info":[{...},{...}]} sizes every array to 2, and the
					// second object fills slot 1 of each.
					JSONArray jsonMainNode = json.getJSONArray("emp_info");

					pid = new String[jsonMainNode.length()];
					pname = new String[jsonMainNode.length()];
					pimages = new String[jsonMainNode.length()];
					pri = new String[jsonMainNode.length()];
					loca = new String[jsonMainNode.length()];
					des = new String[jsonMainNode.length()];

					for (int i = 0; i < jsonMainNode.length(); i++) {

						JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);

						int pnumber = jsonChildNode.getInt("prod_id");
						String prod_name = jsonChildNode.getString("title_name");
						String prod_images = jsonChildNode.getString("image1");
						String pris = jsonChildNode.getString("price");
						String discrip = jsonChildNode.getString("description");
						String locat = jsonChildNode.getString("location");

						prodid = String.valueOf(pnumber);

						pid[i] = prodid;
						pname[i] = prod_name;
						pimages[i] = prod_images;
						pri[i] = pris;
						loca[i] = locat;
						des[i] = discrip;
						
						// Rebuilt on every pass over the same array references, so the last one
						// sees every slot; with an empty array the loop never runs and adapter
						// keeps its earlier value, null on first load.
						adapter = new ProductListAdapter(getApplicationContext(), pid, pname,pimages,pri,loca);
					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Also runs after a JSONException, so the list then shows whatever adapter was set
			// before.
			listView.setAdapter(adapter);

		} else {
			Toast.makeText(BrowesAd.this, "Connection fail", Toast.LENGTH_SHORT).show();
		}
	}
}
