/*
 * Checks whether a package is installed and starts navigation to a coordinate in one of three map
 * apps by sending a VIEW intent bound to that app's package.
 */
package com.zalvetia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

public class NavigationUtil {
	/**
	 * Returns false only when the package manager throws NameNotFoundException for the name.
	 */
	public static boolean isAvilible(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static void goToGaoDeMap(Activity activity, LatLng poi) {
		open(activity, "com.autonavi.minimap", "androidamap://navi?sourceApplication=" + activity.getPackageName()
				+ "&lat=" + poi.latitude + "&lon=" + poi.longitude + "&dev=0");
	}

	/**
	 * The URI labels the coordinate as gcj02, so poi must already be in that system.
	 */
	public static void goToBaiDuMap(Activity activity, LatLng poi) {
		open(activity, "com.baidu.BaiduMap", "baidumap://map/direction?destination=" + poi.latitude + "," + poi.longitude
				+ "&coord_type=gcj02&mode=driving");
	}

	public static void goGugeMap(Activity activity, LatLng poi) {
		open(activity, "com.google.android.apps.maps", "google.navigation:q=" + poi.latitude + "," + poi.longitude);
	}

	private static void open(Activity activity, String packageName, String uri) {
		// setPackage limits the intent to that app, so startActivity throws
		// ActivityNotFoundException if the app is missing; callers can check isAvilible first.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName));
	}
}
