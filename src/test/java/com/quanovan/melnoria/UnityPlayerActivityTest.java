/*
 * Tests UnityPlayerActivity's forwarding. Calls to the Unity player are read from the UnityPlayer
 * log tag, keyed by each message's first word. It checks the back-key exit flow, and that input
 * events and lifecycle steps reach the player in order with no MELNORIA error.
 */
package com.quanovan.melnoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /** The calls that the Unity player was given, by their first word. */
    static List<String> unityPlayerCalls() {
        List<String> calls = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Only the first word is kept, so the arguments of each call do not affect the
            // comparison.
            calls.add(item.msg.split(" ")[0]);
        }
        return calls;
    }

    @Test
    public void backRunsTheExitFlowOnceThenGoesToTheUnityPlayer() {
        UnityPlayerActivity activity = UnityHost.launch().get();
        ShadowLog.clear();
        assertEquals("YES", MELNORIA.getInstance().GetPluginParam("SupportExit"));

        // On the first Back the exit flow runs, SupportExit turns NO, and the player gets nothing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("NO", MELNORIA.getInstance().GetPluginParam("SupportExit"));
        assertEquals(List.of(), unityPlayerCalls());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // On the second Back exit is no longer supported, so the key is injected into the player.
        assertEquals(List.of("injectEvent"), unityPlayerCalls());
    }

    @Test
    public void lifecycleKeysAndTouchesReachTheUnityPlayerAndThePlugins() {
        ActivityController<UnityPlayerActivity> controller = UnityHost.launch();
        UnityPlayerActivity activity = controller.get();
        ShadowLog.clear();

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 1, 0));
        controller.pause().resume().pause().stop().restart().resume().newIntent(new Intent());
        activity.onActivityResult(1, 0, null);
        controller.pause().stop().destroy();

        // The key, touch and motion events each give one injectEvent. Stop and restart add no
        // call, nor do newIntent and onActivityResult, and only destroy gives quit.
        assertEquals(List.of("injectEvent", "injectEvent", "injectEvent", "pause", "resume", "pause", "resume",
                "pause", "quit"), unityPlayerCalls());
        assertTrue(ShadowLog.getLogsForTag("MELNORIA").stream().noneMatch(item -> item.type == Log.ERROR));
    }
}
