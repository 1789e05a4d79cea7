package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Alipay's SDK (billing): nothing is paid. */
public class PayTask {
	public static String lastOrderInfo;

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
		lastOrderInfo = orderInfo;
		// Fixed status, unlike Alipay's real result.
		return Collections.singletonMap("resultStatus", "6001");
	}
}
