package com.tencent.mm.opensdk.modelpay;

/** Stand-in for the WeChat open SDK (not served). */
public class PayReq {
	public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
