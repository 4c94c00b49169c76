/*
 * Sends a list of name/value pairs to a URL and parses the response body as a JSON object, which
 * the screens' background tasks then read fields such as success from. Each call builds its own
 * request and client. Every failure becomes an empty object, so callers find a missing field
 * rather than an exception.
 */
package com.qs.sopgain;

import android.util.Log;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Sends a form to the server and reads its JSON answer.
 */
public class JSONParser {

	// method is "POST" (the form as its body) or "GET" (the form in the query); on any failure
	// the answer is an empty object
	public JSONObject makeHttpRequest(String url, String method,
			List<NameValuePair> params) {
		try {
			HttpUriRequest request;
			if (method.equals("POST")) {
				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
				request = post;
			} else {
				// For GET the pairs are appended as a UTF-8 encoded query. With no pairs the URL
				// is used as given, so callers such as Productmaster can put an id straight into
				// the URL.
				request = new HttpGet(params.isEmpty() ? url : url + "?"
						+ URLEncodedUtils.format(params, "utf-8"));
			}
			HttpResponse response = new DefaultHttpClient().execute(request);
			return new JSONObject(EntityUtils.toString(response.getEntity()));
		} catch (Exception e) {
			Log.e("JSON Parser", "Error in " + url + " " + e.toString());
			// On an empty object optInt returns 0, which every caller treats as failure.
			return new JSONObject();
		}
	}
}
