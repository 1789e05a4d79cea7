/*
 * Bridge object whose @JavascriptInterface methods let a web page call native features: sharing,
 * Alipay and WeChat payment, phone calls, cache size and clearing, the push registration ID,
 * device location, handing a destination to an installed map app, QR scanning, opening Taobao, and
 * a signed step count. The location getters fill mapModel through a LocationManager callback and
 * return whatever it holds at that moment. getLatitudeLongitude stores the destination and button
 * titles in fields. go and onOtherButtonClick read those fields, possibly later, after the user
 * taps the action sheet.
 */
package com.zalvetia.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zalvetia.R;
import com.zalvetia.alipay.Alipay;
import com.zalvetia.model.MapModel;
import com.zalvetia.model.UrlBean;
import com.zalvetia.share.UmShareUtil;
import com.zalvetia.util.ActionSheet;
import com.zalvetia.util.DataStorage;
import com.zalvetia.util.LocalUtils;
import com.zalvetia.util.LocationManager;
import com.zalvetia.util.NavigationUtil;
import com.zalvetia.wxpay.Wxpay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 初始化数据
 */

public class InitData implements  ActionSheet.ActionSheetListener{
	private Context context;
	private FragmentActivity mActivity;
    private UmShareUtil mShareUtil;
    /**
     * Latest location from the listener; a coordinate of 0 is treated as "no fix yet" by the
     * getters.
     */
    private MapModel mapModel = new MapModel();
	
    /**
     * Rebuilt on every getLatitudeLongitude call; its order (Gaode, Baidu, Google) becomes the
     * action-sheet button order.
     */
    private List<String> gpsList = new ArrayList<String>();
    private String[] gpsButton;
    private double latitude,longitude;// 点的地址
	public InitData(Context context,FragmentActivity mActivity){
		this.context = context;
		this.mActivity = mActivity;
		mShareUtil = new UmShareUtil(mActivity,mActivity);
	}
	 /**
     *  title标题
     *  shareText分享内容
     *  urlOne用于微信分享，urlTwo用于QQ和新浪分享
     */
	@JavascriptInterface
	public void shareTitleTextUrlOneUrlTwo(String title,String shareText,String urlOne,String urlTwo) {
       // QQ, QZone and Sina get urlTwo, and both WeChat targets get urlOne. All data is added
       // before initializeData and openUmDialog, so the dialog is built from the full set.
       mShareUtil.addQqData(title,shareText,  urlTwo);//qq分享
       mShareUtil.addQqZoneData(title,shareText,  urlTwo);//qq空间分享
       mShareUtil.addsSinaData(title, shareText, urlTwo);//新浪分享
       mShareUtil.addWxZoneData(title,shareText, urlOne);//微信分享
       mShareUtil.addWxcZoneData(title,shareText, urlOne);//微信朋友圈分享
       mShareUtil.initializeData();
       mShareUtil.openUmDialog();
	}
	/**
	 * 支付宝支付
	 */
	@JavascriptInterface
	public void aliPay(String params) {
		Alipay alipay = new Alipay(mActivity);
		alipay.pay(params);
		// Every callback is empty, so the page receives no payment result through this bridge.
		alipay.setListener(new Alipay.OnAlipayListener() {

			@Override
			public void onWait() {

			}

			@Override
			public void onSuccess() {

			}

			@Override
			public void onCancel() {

			}
		});
	}
	
	/**
	 * 微信支付
	 */
	@JavascriptInterface
	public void wxPayPreNonTimeSign(String body, String attach, String outTradeNo, String totalFee, String notifyUrl) {
		new Wxpay(mActivity).genPayReq(body, attach, outTradeNo, totalFee, notifyUrl);
	}
	
	/**
	 * 打电话功能
	 */
	@JavascriptInterface
	public void phone(String phone) {
		// An empty number does nothing. ACTION_CALL dials immediately rather than opening the
		// dialer, which needs the CALL_PHONE permission.
		if (!phone.equals("")) {
			Intent call_phone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			mActivity.startActivity(call_phone);
		}
	}
	/**
	 * 获取缓存大小（MB）
	 */
	@JavascriptInterface
	public String getCache() {
		
		float cacheSize = LocalUtils.getFileSize(LocalUtils.createFileDir(context, "smart_hr"));
		// Divides by 1024 twice, bytes to MB. Formatting with Locale.US keeps '.' as the decimal
		// separator for parseFloat. The round trip also drops trailing zeros: 1572864 gives 1.5,
		// formatted as "1.50", returned as "1.5".
		float cacheSizeMb = cacheSize / 1024 / 1024;
		return "" + Float.parseFloat(String.format(java.util.Locale.US, "%.2f", cacheSizeMb));
	}
	
	/**
	 * 清除缓存
	 */
	@JavascriptInterface
	public void clearCache() {
		
		LocalUtils.delFile(LocalUtils.createFileDir(context, "smart_hr"), true);
	}
	
	/**
	 * 获取极光registrationID
	 */
	@JavascriptInterface
	public String getApplicationId(){
		return DataStorage.getData(context, "regId");
	}
	/**
	 * 获取当前纬度
	 * @return  latitude
	 */
	@JavascriptInterface
	public double getLatitude() {
		// isFirst is shared with getlongitude, so only the first call to either getter requests a
		// location unconditionally. Later calls request again only when the coordinate is still 0
		// and fine-location permission is granted. The value returned is whatever mapModel holds
		// now, not the result of this request.
		if (isFirst) {
			isFirst = false;
			getLocation();
		}else {
			if (mapModel.getLatitude() == 0) {
				int permission=mActivity.getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", mActivity.getPackageName());
				boolean enableGps = permission== PackageManager.PERMISSION_GRANTED;
				if (enableGps) {
					getLocation();
				}
			}
		}
		return mapModel.getLatitude();
	}
    /**
     * Shared flag for both coordinate getters; once cleared it is never set again.
     */
    boolean isFirst = true;
	/**
	 * 获取当前经度
	 * @return longitude
	 */
	@JavascriptInterface
	public double getlongitude() {
		if (isFirst) {
			isFirst = false;
			getLocation();
		}else {
			if (mapModel.getLongitude() == 0) {
				int permission=mActivity.getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", mActivity.getPackageName());
				boolean enableGps = permission== PackageManager.PERMISSION_GRANTED;
				if (enableGps) {
					getLocation();
				}
			}
		}
		return mapModel.getLongitude();
	}
	
	/**
	 * 获取当前位置
	 */
	private void getLocation() {
		// A new LocationManager is made for each request. A success replaces mapModel, and a
		// failure leaves the old value.
		LocationManager manager = new LocationManager(mActivity);
		manager.location(new LocationManager.MyLocationListener() {
			@Override
			public void onLocationFailure() {
				
			}

			@Override
			public void onLocation(MapModel re) {
				mapModel = re;
			}
		});

	}
	/**
	 * 选择系统中的导航并启用
	 */
	
	@JavascriptInterface
	public void getLatitudeLongitude(double latitude,double longitude) {
		 // Saved in fields because go may run later, from the action-sheet click rather than from
		 // this call.
		 this.latitude = latitude;
		 this.longitude = longitude;
		 gpsList.clear();
         if (NavigationUtil.isAvilible(mActivity, "com.autonavi.minimap")) {
         	gpsList.add(mActivity.getResources().getString(
                     R.string.send_goods_gps_gaode));
         }
         if (NavigationUtil.isAvilible(mActivity, "com.baidu.BaiduMap")) {
         	gpsList.add(mActivity.getResources().getString(
                     R.string.send_goods_gps_baidu));
         }
         if (NavigationUtil.isAvilible(mActivity, "com.google.android.apps.maps")) {
         	gpsList.add(mActivity.getResources().getString(
                     R.string.send_goods_gps_guge));
         }
         // With no supported map app installed, it opens the market page for the Gaode app. With
         // exactly one, it navigates straight away. With several, it lets the user choose.
         if (gpsList.size() == 0) {
        	
				Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mActivity.startActivity(intent);
         	
             return;
         } else if (gpsList.size() == 1) {
         	go(gpsList.get(0));
         	return;
	 	} else {
	 		gpsButton = new String[gpsList.size()];
	 		for(int i = 0;i <gpsList.size();i++){
	 			gpsButton[i] = gpsList.get(i);
	 		}
	 		showActionSheet();
         }
		
	}
	
	private void go(String mapName) {
 		LatLng poi = new LatLng(latitude, longitude);
 		// Matches on the displayed string, so any name other than the Gaode or Baidu title falls
 		// through to Google Maps.
 		if (mapName.equals(
            mActivity.getResources().getString(
                    R.string.send_goods_gps_gaode))) {
            NavigationUtil.goToGaoDeMap(mActivity,
                    poi);
        } else if (mapName.equals(mActivity.getResources().getString(R.string.send_goods_gps_baidu))) {
            NavigationUtil.goToBaiDuMap(mActivity, poi);
        } else  {
            NavigationUtil.goGugeMap(mActivity, poi);
        } 
	}
	
	 public void showActionSheet() {
		 // The theme is set before the sheet is built, so the ActionSheet picks up the iOS-style
		 // attributes.
		 mActivity.setTheme(R.style.ActionSheetStyleIOS7);
	        ActionSheet.createBuilder(mActivity, mActivity.getSupportFragmentManager())
	                .setCancelButtonTitle(mActivity.getResources().getString(R.string.report_order_zp_cancal))
	                .setOtherButtonTitles(gpsButton)
	                .setCancelableOnTouchOutside(true)
	                .setListener(this).show();
	  }

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// index is the button position in gpsButton, taken from the latest getLatitudeLongitude
		// call.
		go(gpsButton[index]);
		
	}
	/**
	 * 扫描二维码
	 */
	@JavascriptInterface
	public void scan(){
		Intent intent = new Intent(mActivity, CaptureActivity.class);
		
		// The scan result comes back to mActivity's onActivityResult with request code 1024.
		mActivity.startActivityForResult(intent, 1024);
	}
	
	/**
	 * 打开淘宝页面
	 * @param url
	 */
	@JavascriptInterface
	public void goTb(String url){
		// When Taobao is installed, the URL is opened with the intent limited to Taobao's package.
		// Otherwise its market page is opened.
		if (NavigationUtil.isAvilible(mActivity,
		               "com.taobao.taobao")) {

				
				Uri uri = Uri.parse(url);

				Intent intent = new Intent(Intent.ACTION_VIEW, uri);

				intent.setPackage("com.taobao.taobao");

				context.startActivity(intent);
			
	
		}
		else
		{
		
				Uri uri = Uri.parse("market://details?id=com.taobao.taobao");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				mActivity.startActivity(intent);
			
	
		}
	}
	
	@JavascriptInterface
	public String getStep(){
		
		int step;
		// Steps count only when the host is MainActivity; any other host reports 0.
		if (mActivity instanceof MainActivity) {
			step = ((MainActivity) mActivity).getTodayStep();
			
		}else {
			step = 0;
		}
		String username = "";
		String cookies = CookieManager.getInstance().getCookie(UrlBean.URL);
		if(cookies!=null){
			// Cookies are split on ';' and then on '='. Only a pair with exactly two parts whose
			// trimmed name is "hy%5Fusername" matches, and the first match wins. In "a=1;
			// hy%5Fusername=bob", username becomes "bob". A value containing '=' gives three parts
			// and is skipped.
			String[] arrayCookies = cookies.split(";");
			for(String cookie:arrayCookies){
				String[] nameValue = cookie.split("=");             
		        if(nameValue.length==2 && nameValue[0].trim().equals("hy%5Fusername")){
		            username=nameValue[1];
		            break;
		        }
			}
			
		}
		// Eight digits (year, month, day) in the device's default time zone.
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		
		// The sign covers step, username, date and a fixed suffix joined with no separators, e.g.
		// "1200bob" followed by the date digits and the suffix. The JSON carries only number and
		// sign.
		String sign = getMD5(step+username+date+"YOUR_STEP_SIGN_KEY");
		
		System.out.println(step+","+username+","+date);
		Map<String, Object> param = new HashMap<String,Object>();
		param.put("number", step);
		param.put("sign", sign);
	
		return new Gson().toJson(param);
		
	}
		
	private String getMD5(String text) {
		// Empty input returns "" without hashing.
		if (TextUtils.isEmpty(text)) {
			return "";
		}
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset.
			byte[] bytes = md5.digest(text.getBytes());
			StringBuilder result = new StringBuilder();
			for (byte b : bytes) {
				// Each byte becomes two lowercase hex digits; 0x0a gives "a", which is padded to
				// "0a", so the result is always 32 characters.
				String temp = Integer.toHexString(b & 0xff);
				if (temp.length() == 1) {
					temp = "0" + temp;
				}
				result.append(temp);
			}
			return result.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return "";
	}

}
