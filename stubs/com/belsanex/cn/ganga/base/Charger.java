package com.belsanex.cn.ganga.base;

import android.content.Context;

import java.util.UUID;

/**
 * Replacement for the aggregator framework's charger base. Its order server is a plain stand-in:
 * the order is made on this machine, with an id of its own, and handed on at once.
 */
public abstract class Charger implements ICharger {
    public void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object extra) {
        SFOrder order = new SFOrder();
        order.orderId = UUID.randomUUID().toString().replace("-", "");
        doAfter.afterSuccess(order);
    }
}
