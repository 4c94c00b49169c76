/*
 * Collects a new user's name, e-mail, password, address and phone number, checks them in a fixed
 * order, and sends them to a registration service in a background task. The register button's
 * handler stops at the first empty or bad field and shows a toast. The e-mail check runs through
 * chackEmail, which leaves its verdict in the shared count field that the handler reads just
 * before submitting. Valid input is copied into the string fields; insertInUser reads them off the
 * main thread, posts them as form parameters, and records the service's verdict in flag for
 * onPostExecute to report.
 */
package com.qs.sopgain;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends Activity {

	Button btnlogin, btnRegister;
	EditText edFname, edMobile, edEmailid, edPassword, edAddress;
	String Fname, Emailid, Mobile, Password, Address;
	Intent intent = new Intent();
	/**
	 * Result of the last upload: 0 when the service answered success 1, otherwise 1. It is written
	 * in doInBackground and read in onPostExecute.
	 */
	int flag = 0;
	private ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		// Disk and network access on the main thread is detected but only logged, so a violation
		// does not stop the activity.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
		setContentView(R.layout.activity_registration);

		btnlogin = findViewById(R.id.BACKtoLOGIN);
		btnRegister = findViewById(R.id.REGISTER);
		edFname = findViewById(R.id.FULLNAME);
		edMobile = findViewById(R.id.PHONENO);
		edEmailid = findViewById(R.id.REGISTEREMAIL);
		edPassword = findViewById(R.id.REGISTERPASSWORD);
		edAddress = findViewById(R.id.REGISTERADDRESS);
		btnlogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Registration.this, Login.class);
				startActivity(i);
			}

		});
		btnRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (edFname.getText().toString().equals(null)
						|| edFname.getText().toString().length() == 0) {
					toast = Toast.makeText(Registration.this,
							"Enter First Name", Toast.LENGTH_LONG);
					view = toast.getView();
					if (view != null) view.setBackgroundResource(R.drawable.rounded_rectangle_1_shape);
					toast.show();
					count = 1;
				} else {
					count = 0;
					if (edEmailid.getText().toString().equals(null)
							|| edEmailid.getText().toString().length() == 0) {
						toast = Toast.makeText(Registration.this,
								"Enter Email Address", Toast.LENGTH_LONG);
						view = toast.getView();
						if (view != null) view.setBackgroundResource(R.drawable.rounded_rectangle_1_shape);
						toast.show();
						count = 1;
					} else {
						count = 0;
						// For a malformed address this sets count to 1 and shows its own toast.
						// Nothing between here and the final count check resets count, so this
						// verdict decides whether the data is sent.
						chackEmail();
						if (edPassword.getText().toString().equals(null)
								|| edPassword.getText().toString().length() == 0) {
							toast = Toast.makeText(Registration.this,
									"Enter The Password", Toast.LENGTH_LONG);
							view = toast.getView();
							if (view != null) view.setBackgroundResource(R.drawable.rounded_rectangle_1_shape);
							toast.show();
							count = 1;
						} else {
							if (edAddress.getText().toString().equals(null)
									|| edAddress.getText().toString().length() == 0) {
								toast = Toast.makeText(Registration.this,
										"Enter Your Address", Toast.LENGTH_LONG);
								view = toast.getView();
								if (view != null) view.setBackgroundResource(R.drawable.rounded_rectangle_1_shape);
								toast.show();
								count = 1;
							} else {
								// Only the length is tested: exactly 10 characters passes, so a
								// 5-character entry such as 98765 is refused.
								if (edMobile.getText().toString().equals(null)
										|| edMobile.getText().toString()
												.length() == 0
										|| (edMobile.getText().toString())
												.length() != 10) {
									toast = Toast.makeText(Registration.this,
											"Enter Your Valid Phone Number",
											Toast.LENGTH_LONG);
									view = toast.getView();
									if (view != null) view.setBackgroundResource(R.drawable.rounded_rectangle_1_shape);
									toast.show();
									count = 1;
								} else {
									Fname = edFname.getText().toString();
									Mobile = edMobile.getText().toString();
									// Only the e-mail is trimmed, which matches the trimmed value
									// chackEmail tested.
									Emailid = edEmailid.getText().toString().trim();
									Password = edPassword.getText().toString();
									Address = edAddress.getText().toString();
									if (!isOnline(Registration.this)) {
										toast = Toast.makeText(
												Registration.this,
												"No network connection",
												Toast.LENGTH_LONG);
										view = toast.getView();
										if (view != null) view.setBackgroundResource(R.drawable.rounded_rectangle_1_shape);
										toast.show();

									} else {

										// count is still 1 here only when chackEmail rejected the
										// address, so this toast follows the one chackEmail
										// already showed.
										if (count == 0) {

											// The upload runs asynchronously and Login is started
											// without waiting for the result; any failure toast
											// comes later from onPostExecute.
											new insertInUser().execute();
											intent.setClass(Registration.this,
													Login.class);
											startActivity(intent);
										} else {
											toast = Toast.makeText(
													Registration.this,
													"Invalid Email Address.",
													Toast.LENGTH_LONG);
											view = toast.getView();
											if (view != null) view.setBackgroundResource(R.drawable.rounded_rectangle_1_shape);
											toast.show();

										}

									}
								}
							}
						}
					}
				}
			}
		});

	}

	/**
	 * True only when an active network exists and is connected or connecting; with no active
	 * network, getActiveNetworkInfo gives null and this returns false.
	 */
	private boolean isOnline(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	Toast toast;
	View view;
	/**
	 * Validation verdict shared by the click handler and chackEmail: 0 means the input is usable,
	 * 1 means a check failed.
	 */
	int count = 0;

	// Checks the e-mail field; sets count to 1 and shows a toast when it is malformed.
	public void chackEmail() {

		String em = edEmailid.getText().toString();
		// The value is trimmed, as is the Emailid that is sent.
		em = em.trim();
		Pattern p = Pattern
				.compile("^[a-zA-Z0-9._-]+[@]{1}+[a-zA-Z0-9-]+([.][a-zA-Z0-9-]+)*[.]{1}+[a-zA-Z]{2,}$");
		Matcher m = p.matcher(em);
		if (m.matches()) {
			count = 0;
		} else {
			toast = Toast.makeText(this, "InValid Email.", Toast.LENGTH_SHORT);
			view = toast.getView();
			if (view != null) view.setBackgroundResource(R.drawable.rounded_rectangle_1_shape);
			toast.show();
			count = 1;
		}
	}

	/**
	 * Shows a progress dialog, posts the stored field values off the main thread, then hides the
	 * dialog and warns the user when flag records a failure.
	 */
	class insertInUser extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// pDialog is kept on the activity so that onPostExecute dismisses this same dialog.
			pDialog = new ProgressDialog(Registration.this);
			pDialog.setMessage("Loading......");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		protected String doInBackground(String... urls) {

			// The five values stored by the click handler are sent under these parameter names.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			Log.e("get value........", Fname);
			Log.e("get value........", Mobile);
			Log.e("get value........", Emailid);
			Log.e("get value........", Address);

			params.add(new BasicNameValuePair("Fname", Fname));
			params.add(new BasicNameValuePair("Mobile", Mobile));
			params.add(new BasicNameValuePair("Emailid", Emailid));
			params.add(new BasicNameValuePair("Password", Password));
			params.add(new BasicNameValuePair("Address", Address));

			JSONObject json = jsonParser.makeHttpRequest(url, "POST", params);
			Log.e("User Register Form", "insert class...." + json.toString());
			try {

				// A success value of 1 clears flag and any other number sets it. A missing or
				// non-numeric value throws and reaches the catch below.
				int success = json.getInt(TAG_SUCCESS);
				if (success == 1) {

					flag = 0;

				} else {

					flag = 1;
				}

			} catch (JSONException e) {
				// An answer without a success value is a failure too
				flag = 1;
				Log.e("User Register Form", "insert class...." + e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(String file_url) {
			pDialog.dismiss();
			// Only a failure is reported; a successful registration shows nothing here.
			if (flag == 1) {
				toast = Toast.makeText(Registration.this,
						"Please Enter Correct informations", Toast.LENGTH_LONG);
				view = toast.getView();
				if (view != null) view.setBackgroundResource(R.drawable.rounded_rectangle_1_shape);
				toast.show();
			}

		}
	}

	/**
	 * One parser is shared by every upload, and the URL and success key are fixed when the class
	 * loads.
	 */
	JSONParser jsonParser = new JSONParser();
	private static String url = "https://registration-host.example/api/Registration.php";
	private static final String TAG_SUCCESS = "success";
}
