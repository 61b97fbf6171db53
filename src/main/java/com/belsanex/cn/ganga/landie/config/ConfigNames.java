/*
 * Keeps three names as arrays of character codes rather than string literals, so each user must
 * build the string at run time with new String(...) or a byte-to-string helper before it can be
 * used.
 */
package com.belsanex.cn.ganga.landie.config;

public final class ConfigNames
{
	/**
	 * Turned into a String by GameConfig.readConfigBytes and appended to IR.Base() to form the
	 * classpath resource path of the packed configuration.
	 */
	public static final byte[] configResourceName = {111, 110, 108, 105, 110, 101, 95, 97, 110, 100, 114, 111, 105,
													 100, 95, 99, 111, 109, 109, 111, 110, 95, 108, 97, 110, 100,
													 105, 101, 46, 100, 97, 116, 97};
	public static final byte[] secondaryName = {99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115, 104, 46,
														  99, 110, 46, 103, 97, 110, 103, 97, 46, 108, 97, 110, 100,
														  105, 101, 46, 115, 116, 117, 98, 46, 65, 100, 97, 112, 116,
														  101, 114, 70, 97, 99, 116, 111, 114, 121
	};
	public static final byte[] tertiaryName = {99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115,
															   104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 108,
															   97, 110, 100, 105, 101, 46, 115, 116, 117, 98, 46, 73,
															   110, 105, 116, 76, 105, 115, 116, 101, 110, 101, 114,
															   70, 97, 99, 116, 111, 114, 121
	};

}
