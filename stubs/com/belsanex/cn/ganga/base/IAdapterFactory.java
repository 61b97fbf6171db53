package com.belsanex.cn.ganga.base;

/** Replacement for the aggregator framework's adapter factory interface. */
public interface IAdapterFactory {
    ICharger charger();

    IActivityStub activityStub();

    IExiter exiter();

    IUserManager userManager();

    IExtend extend();
}
