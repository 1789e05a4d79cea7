/*
 * Places an order with the WeChat Pay unified-order endpoint on a background thread, taken from
 * the wxpay.unifiedorder system property or else the public URL. When the reply has a prepay_id,
 * it builds and signs a PayReq and sends it through the IWXAPI registered in the constructor. A
 * reply without prepay_id, or any exception, only ends the thread, so the caller gets no result.
 */
package com.zalvetia.wxpay;

import android.app.Activity;

import com.github.wxpay.sdk.WXPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class Wxpay {
	private static final String APP_ID = "YOUR_WX_APP_ID", MCH_ID = "YOUR_WX_MCH_ID", API_KEY = "YOUR_WX_API_KEY";
	private IWXAPI api;

	public Wxpay(Activity activity) {
		api = WXAPIFactory.createWXAPI(activity, APP_ID);
		api.registerApp(APP_ID);
	}

	public void genPayReq(String body, String attach, String outTradeNo, String totalFee, String notifyUrl) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URLConnection connection = new URL(System.getProperty("wxpay.unifiedorder",
							"https://api.mch.weixin.qq.com/pay/unifiedorder")).openConnection();
					connection.setDoOutput(true);
					connection.getOutputStream().write(WXPayUtil.generateSignedXml(map("appid", APP_ID, "mch_id", MCH_ID,
							"nonce_str", WXPayUtil.generateNonceStr(), "body", body, "attach", attach, "out_trade_no", outTradeNo,
							"total_fee", totalFee, "spbill_create_ip", "127.0.0.1", "notify_url", notifyUrl, "trade_type", "APP"), API_KEY).getBytes("UTF-8"));
					// The delimiter \A matches only at the start of input, so next() returns the
					// whole reply as one token before it is parsed into a map.
					String prepayId = WXPayUtil.xmlToMap(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next()).get("prepay_id");
					if (prepayId != null) {
						PayReq req = new PayReq();
						req.appId = APP_ID;
						req.partnerId = MCH_ID;
						req.prepayId = prepayId;
						req.packageValue = "Sign=WXPay";
						req.nonceStr = WXPayUtil.generateNonceStr();
						// Whole seconds since the epoch, e.g. 12345678 ms gives "12345".
						req.timeStamp = "" + System.currentTimeMillis() / 1000;
						// The client signature covers only these six fields, under lower-case
						// keys, signed with the same API key as the order.
						req.sign = WXPayUtil.generateSignature(map("appid", req.appId, "partnerid", req.partnerId, "prepayid", req.prepayId,
								"package", req.packageValue, "noncestr", req.nonceStr, "timestamp", req.timeStamp), API_KEY);
						api.sendReq(req);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Arguments alternate key and value, and a repeated key keeps its last value; an odd count
	 * throws ArrayIndexOutOfBoundsException on the final key.
	 */
	private static Map<String, String> map(String... pairs) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}
}
