/*
 * Handles broadcasts from the JPush SDK. It first tries to parse the JSON in the intent's extra
 * field into pushType, then branches on the intent action. It saves the registration ID under
 * "regId" in DataStorage and keeps the alert text when a notification arrives. When a notification
 * is opened, it starts OpenPushActivity with the url from the parsed payload; every other action
 * is only logged.
 */
package com.zalvetia.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zalvetia.main.OpenPushActivity;
import com.zalvetia.util.DataStorage;
import com.zalvetia.util.JsonUtils;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private String message;
    private Context context;
    /**
     * Starts as an empty PushBean so pushType is non-null before any payload has been parsed.
     */
    private PushBean pushType = new PushBean();
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
    	Bundle bundle = intent.getExtras();
        
        if (JPushInterface.EXTRA_EXTRA != null && bundle != null) {
	        String data = bundle.getString(JPushInterface.EXTRA_EXTRA);
	        // If parsing throws, the exception is printed and pushType keeps its previous value,
	        // so a bad payload does not stop the action handling below.
	        try {
				pushType = JsonUtils.fromJson(data, PushBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            // Stored under the key "regId", which InitData.getApplicationId reads back for the web
            // page.
            DataStorage.setData(context, "regId", regId);
            Log.e("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffdid", regId);
            
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] \ufffd\ufffd\ufffd\u0575\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0536\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] \ufffd\ufffd\ufffd\u0575\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0368\u05aa");
            if (pushType != null) {
            	// Only the notification-received branch sets this field, and only while pushType
            	// is non-null.
            	message = bundle.getString(JPushInterface.EXTRA_ALERT);
			} 
            
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Intent i = new Intent();
    		Bundle b = new Bundle();
    		b.putString("url", pushType.getUrl());
    		i.putExtras(b);
    		// A receiver's Context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
    		// to start an activity from it.
    		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		i.setClass(context, OpenPushActivity.class);
    		context.startActivity(i);
            Log.d(TAG, "[MyReceiver] \ufffd\u00fb\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0368\u05aa");
        	
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] \ufffd\u00fb\ufffd\ufffd\u0575\ufffd\ufffd\ufffdRICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        	
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
        	// Treated as disconnected when the intent carries no connection-state extra.
        	boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        	Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
        	Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
   
}
