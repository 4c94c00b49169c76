/*
 * Screen for posting an ad, shown inside MainActivity's drawer layout. A click on submit reads the
 * four fields in order and stops at the first empty one with a toast naming it. When all are
 * filled, insertAd posts them as title_name, description, price and location. A success value of 1
 * shows a confirmation, returns to Home and finishes. Anything else, including a failed request,
 * keeps the form and shows an error toast.
 */
package com.qs.sopgain;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Form for a new ad: title, description, price and location, posted to the server.
 */
public class SubmitAFreeAd extends MainActivity {

	EditText edAdTitleName, edAdDescription, edAdPrise, edAdLocation;
	Button AdSubmit;
	JSONParser jsonParser = new JSONParser();
	private static String url = "http://classifieds.example/api/insertAd.php";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// super.onCreate sets frameLayout, so this must come after it, and the fields can be found
		// only once this layout is inflated.
		getLayoutInflater().inflate(R.layout.activity_submit_a_free_ad, frameLayout);

		edAdTitleName = findViewById(R.id.edAdTitleName);
		edAdDescription = findViewById(R.id.edAdDescription);
		edAdPrise = findViewById(R.id.edAdPrise);
		edAdLocation = findViewById(R.id.edAdLocation);
		AdSubmit = findViewById(R.id.AdSubmit);

		AdSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText[] fields = { edAdTitleName, edAdDescription, edAdPrise,
						edAdLocation };
				String[] names = { "Title", "Description", "Price", "Location" };
				String[] ad = new String[fields.length];
				for (int i = 0; i < fields.length; i++) {
					ad[i] = fields[i].getText().toString();
					// Only the first empty field is reported; with title and description filled
					// but price empty, the toast says Enter Price. Text isn't trimmed, so a field
					// holding only a space counts as filled.
					if (ad[i].length() == 0) {
						Toast.makeText(SubmitAFreeAd.this, "Enter " + names[i],
								Toast.LENGTH_LONG).show();
						return;
					}
				}
				// ad holds the values in field order, and doInBackground maps them to parameter
				// names by index.
				new insertAd().execute(ad);
			}
		});

		// position and listArray come from MainActivity.onCreate; here the SubmitAFreeAd entry,
		// index 2, is checked and its title used.
		mDrawerList.setItemChecked(position, true);
		setTitle(listArray[position]);
	}

	class insertAd extends AsyncTask<String, String, Integer> {

		@Override
		protected Integer doInBackground(String... ad) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("title_name", ad[0]));
			params.add(new BasicNameValuePair("description", ad[1]));
			params.add(new BasicNameValuePair("price", ad[2]));
			params.add(new BasicNameValuePair("location", ad[3]));
			// A missing success field, as in a failed request's empty object, gives 0 and so the
			// not-saved toast.
			return jsonParser.makeHttpRequest(url, "POST", params).optInt("success");
		}

		@Override
		protected void onPostExecute(Integer success) {
			if (success == 1) {
				Toast.makeText(getApplicationContext(), "Your Ad is submitted",
						Toast.LENGTH_LONG).show();
				// FLAG_ACTIVITY_CLEAR_TOP brings back a Home already in the task and closes the
				// screens above it, instead of stacking a new Home.
				startActivity(new Intent(SubmitAFreeAd.this, Home.class)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
				finish();
			} else {
				Toast.makeText(SubmitAFreeAd.this, "Your Ad is not saved",
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
