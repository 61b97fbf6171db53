package com.belsanex.cn.ganga.base64;

/** Replacement for the aggregator framework's Base64, handed on to java.util.Base64. */
public class Base64 {
    public static String encodeBase64URLSafeString(byte[] data) {
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }
}
