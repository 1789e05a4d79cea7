/*
 * Holds the default address MainActivity loads when its intent has no url extra.
 */
package com.zalvetia.model;

public class UrlBean {
	public static final String URL = "http://localhost:8080/";
}
