package com.uuzuche.lib_zxing.activity;

import android.app.Activity;

/** Stand-in for the camera scanner library (not served). */
public class CaptureActivity extends Activity {
}
