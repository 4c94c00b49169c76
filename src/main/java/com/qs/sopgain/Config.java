/*
 * Holds a data URL, JSON key names and a result array name as static constants for other classes
 * to read.
 */
package com.qs.sopgain;

public class Config {
		//URL to get JSON Array
	public static final String DATA_URL = "http://classifieds.example/api/getData.php?id=";

		//JSON Tags
	public static final String KEY_IMAGE = "img";
	public static final String KEY_NAME = "name";
	public static final String KEY_PRICE = "pric";
	public static final String KEY_LOCATION = "location";

		//JSON array name
	public static final String JSON_ARRAY="result";
}
