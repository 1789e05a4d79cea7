package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Stand-in for the Umeng share SDK (not served). */
public class ShareAction {
	private Activity activity;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Shows a plain list and an Android share chooser, unlike Umeng, which shares through each
	 * platform's SDK.
	 */
	public void open(SHARE_MEDIA[] displayList, Map<SHARE_MEDIA, String[]> contents) {
		String[] names = new String[displayList.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = displayList[i].name();
		}
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String[] content = contents.get(displayList[which]);
				Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, content[0]);
				activity.startActivity(Intent.createChooser(intent.putExtra(Intent.EXTRA_TEXT, content[1] + " " + content[2]), names[which]));
			}
		}).show();
	}
}
