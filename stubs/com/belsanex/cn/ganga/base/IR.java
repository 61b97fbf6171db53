package com.belsanex.cn.ganga.base;

/** Replacement for the aggregator framework's resource paths. */
public class IR {
    public static String Base() {
        return "/assets/";
    }
}
