package com.belsanex.cn.ganga.base;

import java.util.Arrays;

/** Replacement for the aggregator framework's utilities. The names it handles are hidden: it gives the bytes' numbers as text. */
public class IUtils {
    public static String bytesToString(byte[] bytes) {
        return Arrays.toString(bytes);
    }
}
