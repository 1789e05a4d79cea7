/*
 * Robolectric tests that drive the app through the bridge registered as android, then check
 * started intents, WebView URLs and what the stubbed SDKs recorded. Each test gets a fresh
 * activity from the field initializers. next() runs pending main-looper work before it takes the
 * next started activity, so posted callbacks run before the assertions.
 */
package com.zalvetia.main;

import android.content.Intent;
import android.location.Location;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalvetia.util.LocalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.RandomAccessFile;
import java.net.*;
import java.util.*;

import static cn.jpush.android.api.JPushInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	MainActivity activity = Robolectric.setupActivity(MainActivity.class);
	InitData bridge = (InitData) shadowOf((android.webkit.WebView) activity.webView.getView()).getJavascriptInterface("android");

	Intent next() {
		shadowOf(activity.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void start() {
		assertEquals("http://localhost:8080/", activity.webView.getUrl());
	}

	@Test
	public void push() {
		// The test expects the registration id to be kept for getApplicationId, and the opened
		// notification's JSON url to start OpenPushActivity, which loads it.
		activity.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, "1a2b3c"));
		activity.sendBroadcast(new Intent(ACTION_NOTIFICATION_OPENED).putExtra(EXTRA_EXTRA, "{\"url\":\"/news/7\"}"));
		assertEquals("/news/7", Robolectric.buildActivity(OpenPushActivity.class, next()).setup().get().webView.getUrl());
		assertEquals("1a2b3c", bridge.getApplicationId());
	}

	@Test
	public void phone() {
		bridge.phone("10086");
		assertEquals("tel:10086", next().getDataString());
	}

	@Test
	public void cache() throws Exception {
		Locale.setDefault(Locale.ITALY);
		// 1572864 bytes is 1.5 × 1048576, so getCache reports megabytes with one decimal; the
		// Italian default locale would print a comma, so the expected dot shows the format ignores
		// locale.
		new RandomAccessFile(LocalUtils.createFileDir(activity, "smart_hr") + "/a", "rw").setLength(1572864);
		assertEquals("1.5", bridge.getCache());
		bridge.clearCache();
		assertEquals("0.0", bridge.getCache());
	}

	@Test
	public void location() {
		// The first call starts a location request, and the simulated fix is delivered on the main
		// looper before the later call returns 30.25.
		bridge.getLatitude();
		Location location = new Location("gps");
		location.setLatitude(30.25);
		shadowOf((android.location.LocationManager) activity.getSystemService("location")).simulateLocation(location);
		next();
		assertEquals(30.25, bridge.getLatitude(), 0);
	}

	@Test
	public void navigation() {
		shadowOf(activity.getPackageManager()).addPackage("com.autonavi.minimap");
		shadowOf(activity.getPackageManager()).addPackage("com.baidu.BaiduMap");
		bridge.getLatitudeLongitude(30.25, 120.17);
		next();
		// With both map packages installed, item 1 is expected to launch the Baidu app.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("com.baidu.BaiduMap", next().getPackage());
	}

	@Test
	public void scan() {
		bridge.scan();
		// result_type 1 matches RESULT_SUCCESS, which MainActivity requires before it loads
		// result_string.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, MainActivity.RESULT_OK,
				new Intent().putExtra("result_type", 1).putExtra("result_string", "/item/42"));
		assertEquals("/item/42", activity.webView.getUrl());
	}

	@Test
	public void taobao() {
		shadowOf(activity.getPackageManager()).addPackage("com.taobao.taobao");
		bridge.goTb("/1");
		assertEquals("com.taobao.taobao", next().getPackage());
	}

	@Test
	public void steps() {
		// Readings of 5000 and then 5321 on one day give a baseline of 5000 and 321 steps.
		for (float reading : new float[]{5000, 5321}) {
			shadowOf((android.hardware.SensorManager) activity.getSystemService("sensor")).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(ShadowSensor.newInstance(android.hardware.Sensor.TYPE_STEP_COUNTER), new float[]{reading}).build());
		}
		assertTrue(bridge.getStep().startsWith("{\"number\":321,"));
	}

	@Test
	public void share() {
		bridge.shareTitleTextUrlOneUrlTwo("T", "text", "http://wx/1", "http://qq/2");
		// Item 3 is expected to share the text and the first URL, joined by a space as the
		// ShareAction stub builds them.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("text http://wx/1", next().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aliPay() throws Exception {
		bridge.aliPay("app_id=1");
		Thread.sleep(500);
		assertEquals("app_id=1", PayTask.lastOrderInfo);
	}

	@Test
	public void wxPay() throws Exception {
		// A local socket serves as the unified-order endpoint; the test reads up to the closing
		// xml tag, replies with a prepay_id, then waits for the PayReq to reach the stub.
		ServerSocket server = new ServerSocket(0);
		System.setProperty("wxpay.unifiedorder", "http://127.0.0.1:" + server.getLocalPort());
		bridge.wxPayPreNonTimeSign("Box", "a1", "T1001", "100", "/notify");
		Socket order = server.accept();
		new Scanner(order.getInputStream()).useDelimiter("</xml>").next();
		order.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n<xml><prepay_id>wx1</prepay_id></xml>".getBytes());
		order.close();
		Thread.sleep(500);
		assertEquals("wx1", IWXAPI.lastReq.prepayId);
	}
}
