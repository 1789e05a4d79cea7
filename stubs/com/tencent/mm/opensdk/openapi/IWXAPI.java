package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/** Stand-in for the WeChat app (not here): keeps the last request. */
public class IWXAPI {
	public static PayReq lastReq;

	public void registerApp(String appId) {
	}

	public void sendReq(PayReq req) {
		lastReq = req;
	}
}
