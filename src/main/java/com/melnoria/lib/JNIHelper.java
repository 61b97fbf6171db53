package com.melnoria.lib;

import android.app.Activity;

import com.quanovan.melnoria.MELNORIA;

/**
 * Signs text for Unity. No native library is built here, so the signature is plain Java: the MD5
 * of the input followed by the package name that Init keeps as the key.
 */
public class JNIHelper {
	private static String mKey = "";

	public static void Init(Activity activity) {
		mKey = activity.getPackageName();
	}

	/**
	 * Returns an empty string when hashing fails.
	 */
	public static String GetSign(String Input) {
		try {
			return MELNORIA.getMD5(Input + mKey);
		} catch (Exception ex) {
			return "";
		}
	}
}
