/*
 * Sends touch, motion and key input to the Unity player, and sends lifecycle calls both to the
 * player and to the MELNORIA plugin fan-out. The back key can be diverted to a plugin exit path
 * instead.
 */
package com.quanovan.melnoria;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player and forwards lifecycle calls to MELNORIA. The call in onCreate creates the
 * MELNORIA instance once the player exists.
 */
public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    /**
     * Only ACTION_MULTIPLE events go straight to the player; others take the normal dispatch that
     * ends in onKeyDown or onKeyUp.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Plugins see the result before the superclass does.
        MELNORIA.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Runs after the player is created and shown, so MELNORIA's constructor reads
        // UnityPlayer.currentActivity only once a player exists.
        MELNORIA.getInstance().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The player is quit before plugins get onDestroy.
        mUnityPlayer.quit();
        MELNORIA.getInstance().onDestroy();
        super.onDestroy();
    }

    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key. When SupportExit is "YES", it is consumed here and Unity never receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The config flag arrives as "YES" or "NO"; on "YES" each loaded plugin's
            // OnApplicationExit runs.
            if ("YES".equals(MELNORIA.getInstance().GetPluginParam("SupportExit"))) {
                MELNORIA.getInstance().OnApplicationExit();
                return true;
            }
        }
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        MELNORIA.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Superclass, then player, then plugins; onResume keeps the same order.
        super.onPause();
        mUnityPlayer.pause();
        MELNORIA.getInstance().onPause();
    }

    @Override
    public void onRestart() {
        MELNORIA.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        MELNORIA.getInstance().onResume();
    }

    @Override
    public void onStart() {
        // Plugins are notified before the superclass call here and in onRestart and onStop.
        MELNORIA.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        MELNORIA.getInstance().onStop();
        super.onStop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }
}
