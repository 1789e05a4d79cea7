/*
 * Parses JSON into an instance of the given class using a new Gson.
 */
package com.zalvetia.util;

import com.google.gson.Gson;

public class JsonUtils {
	public static <T> T fromJson(String json, Class<T> classOfT) {
		return new Gson().fromJson(json, classOfT);
	}
}
