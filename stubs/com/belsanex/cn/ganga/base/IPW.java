package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Replacement for the aggregator framework's byte writer: a growing buffer, big-endian lengths. */
public class IPW {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void write(byte[] buf, int off, int len) {
        out.write(buf, off, len);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    /** The UTF-8 bytes after their length in n bytes; null is written as empty. */
    public void writeUTF8WithLength(String s, int n) {
        byte[] b = s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
        for (int i = n - 1; i >= 0; i--) {
            out.write(b.length >>> (8 * i));
        }
        write(b, 0, b.length);
    }
}
