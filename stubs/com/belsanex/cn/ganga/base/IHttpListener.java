package com.belsanex.cn.ganga.base;

/** Replacement for the aggregator framework's request callback. */
public interface IHttpListener {
    void response(boolean success, IPR bs, String msg);
}
