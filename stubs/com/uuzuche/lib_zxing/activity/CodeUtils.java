package com.uuzuche.lib_zxing.activity;

/** Stand-in for the camera scanner library (not served). */
public class CodeUtils {
	public static final String RESULT_TYPE = "result_type";
	public static final String RESULT_STRING = "result_string";
	public static final int RESULT_SUCCESS = 1;
}
