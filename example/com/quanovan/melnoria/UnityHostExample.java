package com.quanovan.melnoria;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.view.KeyEvent;

import com.melnoria.obj.MELNORIAGameData;
import com.melnoria.obj.MELNORIAPayOrder;
import com.melnoria.obj.MELNORIAReturn;
import com.melnoria.obj.MELNORIAUser;
import com.melnoria.qkjson.QK_JsonValue_Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program: Robolectric is the Android host that launches UnityPlayerActivity, and this
 * example does the part of the game's scripts, calling MELNORIA as Unity would.
 * Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /** A SendCommand message as the game's scripts write it, with its params as name, value pairs. */
    static String sendCommand(String name, String... params) {
        QK_JsonValue_Map message = new QK_JsonValue_Map();
        message.addStrValue("_n", "SendCommand");
        message.addStrValue("name", name);
        QK_JsonValue_Map values = new QK_JsonValue_Map();
        for (int i = 0; i < params.length; i += 2) {
            values.addStrValue(params[i], params[i + 1]);
        }
        message.addValue("Params", values);
        return message.toString();
    }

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
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).signatures = new Signature[] {new Signature("0a1b2c3d4e5f")};

        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        MELNORIA melnoria = MELNORIA.getInstance();

        System.out.println("RegPlugins");
        melnoria.RegPlugins();
        for (String name : new String[] {"ChannelName", "SupportExit", "ClientMd5", "ClientSign", "ClientName", "Version", "AdInfo"}) {
            param(name);
        }
        System.out.println("GetSign hello -> " + melnoria.GetSign("hello"));

        unity(sendCommand("ShowLoginUI"));
        MELNORIAUser user = new MELNORIAUser();
        user.UserId = "10001";
        user.Account = "player1";
        unity(sendCommand("SDKLoginFinish", "Result", MELNORIAReturn.NewOK(user.toString()).toString()));
        MELNORIAGameData role = new MELNORIAGameData();
        role.ServerId = "1";
        role.ServerName = "S1";
        role.RoleId = "r1";
        role.RoleName = "Hero";
        role.Level = 3;
        unity(sendCommand("GameDataChangeEvent", "Data", role.toString(), "Type", "0"));
        MELNORIAPayOrder order = new MELNORIAPayOrder();
        order.OrderId = "order-1";
        order.ProductName = "Gems";
        order.NeedMoney = "6";
        unity(sendCommand("CreatePayOrderSuccess", "Order", order.toString()));
        param("ChannelName");

        for (int i = 1; i <= 2; i++) {
            param("SupportExit");
            System.out.println("Back " + i);
            controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }

        System.out.println("pause, resume, destroy");
        controller.pause().resume().pause().stop().destroy();
    }
}
