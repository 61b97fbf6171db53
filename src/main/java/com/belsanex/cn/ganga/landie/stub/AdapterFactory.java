/*
 * Hands out the Landie implementations of the five adapter interfaces, creating each one on its
 * first request. Every later call on the same factory returns that same object, so callers share
 * one charger, activity stub, exiter, user manager and extend object.
 */
package com.belsanex.cn.ganga.landie.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory
{
  
  /**
   * Cached so that repeated charger() calls reach the same object, which holds the context and
   * paymentSucceeded flag of the current purchase.
   */
  private LandieCharger chargerImpl;
  
  private LandieActivityStub activityStubImpl;
  
  private DefaultExiter exiterImpl;
  private LandieUserManager userManagerImpl;
  private LandieExtend extend;
  public AdapterFactory()
  {

  }

  /**
   * Every getter here follows the same pattern: check for null, construct once, then return the
   * cached object.
   */
  @Override
  public ICharger charger()
  {
    if (chargerImpl == null)
    {
      chargerImpl = new LandieCharger();
    }
    return chargerImpl;
  }
  
  @Override
  public IActivityStub activityStub()
  {
    if (activityStubImpl == null)
    {
      activityStubImpl = new LandieActivityStub();
    }
    return activityStubImpl;
  }

  @Override
  public IExiter exiter() {
    if (exiterImpl == null)
    {
      exiterImpl = new DefaultExiter();
    }
    return exiterImpl;
  }

  @Override
  public IUserManager userManager() {
    if (userManagerImpl == null)
    {
      userManagerImpl = new LandieUserManager();
    }
    return userManagerImpl;
  }

  @Override
  public IExtend extend() {
    if (extend == null)
    {
      extend = new LandieExtend();
    }
    return extend;
  }

}
