/*
 * Stores strings in the private preferences file data; a missing key gives an empty string, and
 * writes are applied asynchronously.
 */
package com.zalvetia.util;

import android.content.Context;

public class DataStorage {
	public static String getData(Context context, String key) {
		return context.getSharedPreferences("data", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setData(Context context, String key, String value) {
		context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
