package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/** Stand-in for the WeChat open SDK (not served). */
public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI();
	}
}
