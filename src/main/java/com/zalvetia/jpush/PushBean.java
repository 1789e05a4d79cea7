/*
 * Holds the url field of a push payload, read through getUrl.
 */
package com.zalvetia.jpush;

public class PushBean {
	private String url;

	public String getUrl() {
		return url;
	}
}
