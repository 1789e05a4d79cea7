package cn.jpush.android.api;

import android.content.Context;

/** Stand-in for the JPush client SDK (not served). */
public class JPushInterface {
	private static final String JPUSH = "cn.jpush.android.", INTENT = JPUSH + "intent.";
	public static final String ACTION_REGISTRATION_ID = INTENT + "REGISTRATION",
			ACTION_MESSAGE_RECEIVED = INTENT + "MESSAGE_RECEIVED",
			ACTION_NOTIFICATION_RECEIVED = INTENT + "NOTIFICATION_RECEIVED",
			ACTION_NOTIFICATION_OPENED = INTENT + "NOTIFICATION_OPENED",
			ACTION_RICHPUSH_CALLBACK = INTENT + "ACTION_RICHPUSH_CALLBACK",
			ACTION_CONNECTION_CHANGE = INTENT + "CONNECTION",
			EXTRA_REGISTRATION_ID = JPUSH + "REGISTRATION_ID",
			EXTRA_EXTRA = JPUSH + "EXTRA",
			EXTRA_MESSAGE = JPUSH + "MESSAGE",
			EXTRA_ALERT = JPUSH + "ALERT",
			EXTRA_CONNECTION_CHANGE = JPUSH + "CONNECTION_CHANGE";

	/**
	 * Empty here, unlike JPush, whose init starts its push service.
	 */
	public static void init(Context context) {
	}
}
