/*
 * Holds string key-value settings for a plugin. AddParam overwrites an existing key and returns
 * this for chaining, and GetParam returns an empty string for an absent key.
 */
package com.melnoria.obj;

import java.util.HashMap;
import java.util.Map;

public class SDKConfig {
	private Map<String, String> mParams = new HashMap<String, String>();

	public SDKConfig AddParam(String key, String value) {
		mParams.put(key, value);
		return this;
	}

	public String GetParam(String key) {
		String result = "";
		if (mParams.containsKey(key)) {
			result = mParams.get(key);
		}
		return result;
	}

	public boolean ContainKey(String key) {
		return mParams.containsKey(key);
	}
}
