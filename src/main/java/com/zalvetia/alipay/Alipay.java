/*
 * Runs an Alipay payment on a background thread, then reports the outcome to one listener on the
 * UI thread by mapping the returned status code to success, waiting or cancel.
 */
package com.zalvetia.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class Alipay {
	private Activity activity;
	private OnAlipayListener listener;

	public Alipay(Activity activity) {
		this.activity = activity;
	}

	public void pay(String orderInfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String status = new PayTask(activity).payV2(orderInfo, true).get("resultStatus");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// setListener must be called before pay because the callback uses listener
						// without a check; any status other than 9000 or 8000, including a missing
						// one, goes to onCancel.
						if ("9000".equals(status)) {
							listener.onSuccess();
						} else if ("8000".equals(status)) {
							listener.onWait();
						} else {
							listener.onCancel();
						}
					}
				});
			}
		}).start();
	}

	public void setListener(OnAlipayListener listener) {
		this.listener = listener;
	}

	public interface OnAlipayListener {
		void onWait();

		void onSuccess();

		void onCancel();
	}
}
