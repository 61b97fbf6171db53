/*
 * Plays one whole session from launch to destroy. It registers the plugins, reads each plugin
 * parameter, and replays login, role entry and payment as SendCommand texts built by UnityHost. It
 * then presses Back twice and runs the lifecycle down to destroy. Each step is printed before it
 * runs, and ShadowLog writes to stdout, so the plugins' logs appear between those prints. The
 * steps follow a game's order: the login result comes first, then role data, then the pay order.
 */
package com.quanovan.melnoria;

import android.view.KeyEvent;

import com.melnoria.obj.MELNORIAGameData;
import com.melnoria.obj.MELNORIAPayOrder;
import com.melnoria.obj.MELNORIAReturn;
import com.melnoria.obj.MELNORIAUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program: Robolectric is the Android host that launches UnityPlayerActivity (through
 * UnityHost), and this example does the part of the game's scripts, calling MELNORIA as Unity would.
 * Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /**
     * GetPluginParam is asked anew on each call, so a name printed twice shows any change, such as
     * SupportExit after Back.
     */
    static void param(String name) {
        System.out.println("GetPluginParam " + name + " -> " + MELNORIA.getInstance().GetPluginParam(name));
    }

    static void unity(String message) {
        System.out.println("UnityMessage " + message);
        MELNORIA.getInstance().UnityMessage(message);
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller = UnityHost.launch();
        MELNORIA melnoria = MELNORIA.getInstance();

        System.out.println("RegPlugins");
        melnoria.RegPlugins();
        for (String name : new String[] {"ChannelName", "SupportExit", "ClientMd5", "ClientSign", "ClientName", "Version", "AdInfo"}) {
            param(name);
        }
        System.out.println("GetSign hello -> " + melnoria.GetSign("hello"));

        unity(UnityHost.sendCommand("ShowLoginUI"));
        MELNORIAUser user = new MELNORIAUser();
        user.UserId = "10001";
        user.Account = "player1";
        // The user's text is wrapped in an OK MELNORIAReturn, and that text is the Result param.
        unity(UnityHost.sendCommand("SDKLoginFinish", "Result", MELNORIAReturn.NewOK(user.toString()).toString()));
        MELNORIAGameData role = new MELNORIAGameData();
        role.ServerId = "1";
        role.ServerName = "S1";
        role.RoleId = "r1";
        role.RoleName = "Hero";
        role.Level = 3;
        // Type 0 is the type LandieLoginTest's enterServer uses to store the role data.
        unity(UnityHost.sendCommand("GameDataChangeEvent", "Data", role.toString(), "Type", "0"));
        MELNORIAPayOrder order = new MELNORIAPayOrder();
        order.OrderId = "order-1";
        order.ProductName = "Gems";
        order.NeedMoney = "6";
        unity(UnityHost.sendCommand("CreatePayOrderSuccess", "Order", order.toString()));
        param("ChannelName");

        // UnityPlayerActivityTest expects the first press to run the exit flow and turn
        // SupportExit to NO, and the second to go to the Unity player.
        for (int i = 1; i <= 2; i++) {
            param("SupportExit");
            System.out.println("Back " + i);
            controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }

        System.out.println("pause, resume, destroy");
        controller.pause().resume().pause().stop().destroy();
    }
}
