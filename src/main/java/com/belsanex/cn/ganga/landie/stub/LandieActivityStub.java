/*
 * Adapts activity lifecycle calls to the BlueStack SDK. onCreate initialises the SDK with
 * orientation, environment, identifier and partner taken from GameConfig, and registers an
 * InitCallback bound to this stub and activity. InitCallback then calls back into
 * isProbeClassLoaded to decide whether the init listener should be told of the result.
 */
package com.belsanex.cn.ganga.landie.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.shunwang.bluestack.open.BSEnvironment;
import com.shunwang.bluestack.open.BSGameSDK;
import com.shunwang.bluestack.open.BSOrientation;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IUtils;
import com.belsanex.cn.ganga.landie.config.GameConfig;

import java.util.List;

public final class LandieActivityStub implements IActivityStub
{

  /**
   * Name of the class that isProbeClassLoaded looks for, converted with IUtils.bytesToString at
   * each use.
   */
  private final static byte[] probeClassName = {99, 111, 109, 46, 115, 110, 111, 119, 102, 105, 115,
      104, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 98, 97, 115, 101, 46, 73, 73, 110, 105, 116, 76, 105,
      115, 116, 101, 110, 101, 114};

  /**
   * Package-private so that InitCallback logs under the same tag.
   */
  String logTag = "landie";

  @Override
  public final void applicationInit(Activity activity)
  {
  }

  @Override
  public final void applicationDestroy(Activity activity)
  {
  }

  @Override
  public final void onCreate(Activity activity)
  {
    //设置屏幕方向
    BSOrientation gameOrientation = BSOrientation.SENSOR;//SENSOR,LANDSCAPE
    int mOrientation = 0;//0代表横向，1代表竖向
    //设置环境,默认正式环境
    BSEnvironment mControlMode = BSEnvironment.ONLINE;//ONLINE,DEVELOPMENT
    int gameControlMode = 0;
    // Any configured value other than 0 or 1 leaves the SENSOR default in place.
    mOrientation = GameConfig.getInstance().orientation;
    if (mOrientation == 0)
    {
      gameOrientation = BSOrientation.LANDSCAPE;
    }
    else if (mOrientation == 1)
    {
      gameOrientation = BSOrientation.PORTRAIT;
    }
    // Only environment 1 selects DEVELOPMENT; 0 or any other value keeps ONLINE.
    gameControlMode = GameConfig.getInstance().environment;
    if (gameControlMode == 1)
    {
      mControlMode = BSEnvironment.DEVELOPMENT;
    }
    // If the configuration failed to load, getInstance still returns an instance, and its null
    // apiIdentifier and partner are passed to initSdk unchanged.
    BSGameSDK.getInstance().initSdk(activity, GameConfig.getInstance().apiIdentifier, GameConfig.getInstance().partner, gameOrientation, new InitCallback(this,activity), mControlMode);
  }

  @Override
  public final void onResume(Activity activity)
  {

  }

  @Override
  public final void onPause(Activity activity)
  {

  }

  @Override
  public final void onStop(Activity activity)
  {
    //取得ActivityManager
    ActivityManager am = (ActivityManager)activity.getApplicationContext(). getSystemService(Context.ACTIVITY_SERVICE);
    //得到当前APP的包名
    String currentPackage = activity.getApplicationContext().getPackageName();
    List<ActivityManager.RunningAppProcessInfo> rapis = am.getRunningAppProcesses();
    if (rapis != null) {
      for (ActivityManager.RunningAppProcessInfo rapi : rapis) {
        if (rapi.processName.equals(currentPackage) && rapi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          break;
        }
      }
    }
  }
  @Override
  public final void onDestroy(Activity activity)
  {


  }

  @Override
  public final void onNewIntent(Intent intent)
  {

  }

  @Override
  public final void onRestart(Activity activity)
  {

  }

  @Override
  public final void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data)
  {

  }

  /**
   * Returns true when the activity's class loader can load the probe class. A load exception is
   * logged as a warning and gives false.
   */
  final boolean isProbeClassLoaded(Activity activity)
  {
    try
    {
      Class<?> clazz = activity.getClassLoader().loadClass(IUtils.bytesToString(probeClassName));
      if (clazz != null)
      {
        return true;
      }
    }
    catch (Exception e)
    {
      Log.w(logTag, IUtils.bytesToString(probeClassName) + " not found");
    }
    return false;
  }


}
