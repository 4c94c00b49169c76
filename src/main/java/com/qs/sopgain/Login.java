/*
 * Login screen. A click on the login button reads the email (trimmed) and the password, and
 * refuses an empty one with a toast. Otherwise it starts checkUser, which posts them to the login
 * endpoint off the main thread. When the answer's success field is 1, Home opens and this screen
 * finishes. Any other answer, including a failed request, shows the wrong-credentials toast.
 */
package com.qs.sopgain;

import android.app.Activity;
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
 * Login form: the email and password are checked by the server; success opens Home.
 */
public class Login extends Activity {

	Button btnLogin, btnLinkToRegister;
	EditText edEmailid, edPassword;
	/**
	 * The click writes these on the main thread just before checkUser starts, and doInBackground
	 * then reads them.
	 */
	String Emailid, Password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		btnLogin = findViewById(R.id.LOGIN);
		btnLinkToRegister = findViewById(R.id.btnLinkToRegisterScreen);
		edEmailid = findViewById(R.id.EMAIL);
		edPassword = findViewById(R.id.PASSWORD);

		btnLinkToRegister.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Login.this, Registration.class));
			}
		});

		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Emailid = edEmailid.getText().toString().trim();
				Password = edPassword.getText().toString();
				if (Emailid.length() == 0 || Password.length() == 0) {
					Toast.makeText(Login.this, "Enter Email Address and Password",
							Toast.LENGTH_LONG).show();
				} else {
					new checkUser().execute();
				}
			}
		});
	}

	class checkUser extends AsyncTask<String, String, Integer> {

		@Override
		protected Integer doInBackground(String... args) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("Emailid", Emailid));
			params.add(new BasicNameValuePair("Password", Password));
			// optInt gives 0 when success is absent, as after a failed request that returned an
			// empty object, so that case also ends in the wrong-credentials toast.
			return jsonParser.makeHttpRequest(url, "POST", params).optInt(TAG_SUCCESS);
		}

		@Override
		protected void onPostExecute(Integer success) {
			// Only exactly 1 counts as success; 0 or any other number shows the toast.
			if (success == 1) {
				startActivity(new Intent(Login.this, Home.class));
				finish();
			} else {
				Toast.makeText(Login.this, "Wrong Email Address or Password",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	JSONParser jsonParser = new JSONParser();
	private static String url = "https://registration-host.example/api/Login.php";
	private static final String TAG_SUCCESS = "success";
}
