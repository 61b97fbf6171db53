package com.shunwang.bluestack.util;

/** Stand-in for the BlueStack SDK's date helper. */
public class DateUtils {
    public static String getCurrentDateStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
