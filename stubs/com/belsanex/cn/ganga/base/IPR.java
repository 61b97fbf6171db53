package com.belsanex.cn.ganga.base;

import java.nio.charset.StandardCharsets;

/** Replacement for the aggregator framework's byte reader, the reverse of IPW. */
public class IPR {
    private final byte[] data;
    private int pos = 0;

    public IPR(byte[] data) {
        this.data = data;
    }

    private int read(int n) {
        int v = 0;
        for (int i = 0; i < n; i++) {
            v = (v << 8) | (data[pos++] & 0xFF);
        }
        return v;
    }

    public int readU8() {
        return read(1);
    }

    public int readU16() {
        return read(2);
    }

    public int readI32() {
        return read(4);
    }

    public String readUTF8AsStringWithLength(int n) {
        int len = read(n);
        String s = new String(data, pos, len, StandardCharsets.UTF_8);
        pos += len;
        return s;
    }
}
