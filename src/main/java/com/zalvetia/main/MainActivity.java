/*
 * Hosts the whole app in a JavaScript-enabled WebView that loads the intent's url extra or
 * UrlBean.URL and exposes an InitData bridge to pages under the name android. It counts today's
 * steps from the step-counter sensor for getTodayStep, and loads the text of a successful scan
 * returned under request code 1024.
 */
package com.zalvetia.main;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zalvetia.model.UrlBean;

import java.util.Calendar;

import cn.jpush.android.api.JPushInterface;

public class MainActivity extends FragmentActivity {
	WebView webView;
	private int stepDay, firstStep, todayStep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JPushInterface.init(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new InitData(this, this), "android");
		setContentView(webView);
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url != null ? url : UrlBean.URL);
		SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(SensorEvent event) {
				// The step counter reports a running total, so the first reading on a new day of
				// year becomes the baseline; stepDay starts at 0, which no day of year equals, so
				// the first event always sets it. Example: readings 5000 then 5321 on one day give
				// todayStep 321.
				int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
				if (day != stepDay) {
					stepDay = day;
					firstStep = (int) event.values[0];
				}
				todayStep = (int) event.values[0] - firstStep;
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		}, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL);
	}

	public int getTodayStep() {
		return todayStep;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null data intent, another request code or a result type other than RESULT_SUCCESS
		// leaves the page unchanged.
		if (requestCode == 1024 && data != null && data.getIntExtra(CodeUtils.RESULT_TYPE, 0) == CodeUtils.RESULT_SUCCESS) {
			webView.loadUrl(data.getStringExtra(CodeUtils.RESULT_STRING));
		}
	}
}
