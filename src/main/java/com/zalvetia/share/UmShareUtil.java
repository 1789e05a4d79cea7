/*
 * Collects share content for each platform, then opens a ShareAction that offers those platforms.
 * initializeData must run after the add calls and before openUmDialog, or else displayList is
 * stale or null.
 */
package com.zalvetia.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;
import java.util.Map;

public class UmShareUtil {
	private ShareAction shareAction;
	/**
	 * Insertion order here sets the order of the platforms shown; calling an add method again
	 * replaces that platform's title, text and url but keeps its position.
	 */
	private Map<SHARE_MEDIA, String[]> contents = new LinkedHashMap<SHARE_MEDIA, String[]>();
	private SHARE_MEDIA[] displayList;

	public UmShareUtil(Context context, Activity activity) {
		shareAction = new ShareAction(activity);
	}

	public void addQqData(String title, String text, String url) {
		contents.put(SHARE_MEDIA.QQ, new String[]{title, text, url});
	}

	public void addQqZoneData(String title, String text, String url) {
		contents.put(SHARE_MEDIA.QZONE, new String[]{title, text, url});
	}

	public void addsSinaData(String title, String text, String url) {
		contents.put(SHARE_MEDIA.SINA, new String[]{title, text, url});
	}

	public void addWxZoneData(String title, String text, String url) {
		contents.put(SHARE_MEDIA.WEIXIN, new String[]{title, text, url});
	}

	public void addWxcZoneData(String title, String text, String url) {
		contents.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{title, text, url});
	}

	public void initializeData() {
		displayList = contents.keySet().toArray(new SHARE_MEDIA[0]);
	}

	public void openUmDialog() {
		shareAction.open(displayList, contents);
	}
}
