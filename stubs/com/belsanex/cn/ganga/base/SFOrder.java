package com.belsanex.cn.ganga.base;

/** Replacement for the aggregator framework's order. */
public class SFOrder {
    public String orderId;
}
