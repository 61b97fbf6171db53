package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

/** Replacement for the aggregator framework's payment request; unitPrice is in fen. */
public class PayInfo {
    public boolean isCharge;
    public SFOnlinePayResultListener payCallback;
    public int unitPrice;
    public int defaultCount;
    public String itemName;
}
