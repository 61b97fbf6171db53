package com.belsanex.cn.ganga.base;

/** Replacement for the aggregator framework's order callback. */
public interface DoAfter {
    void afterSuccess(SFOrder order);

    void afterFailed(String reason, Exception exception);
}
