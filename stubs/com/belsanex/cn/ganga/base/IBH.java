package com.belsanex.cn.ganga.base;

/** Replacement for the aggregator framework's data helper. The data it handles is hidden: it decodes nothing. */
public class IBH {
    public static byte[] decodeXorVB1(byte[] data, int key) {
        return data;
    }
}
