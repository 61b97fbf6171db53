package com.quanovan.melnoria;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.melnoria.qkjson.QK_JsonValue_Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Does the host's part for tests and the example: Android's launch and the game scripts' messages. */
public final class UnityHost {
    public static final String CERTIFICATE = "0a1b2c3d4e5f";

    /** Gives the installed package a signing certificate, as Android would, and launches the activity. */
    public static ActivityController<UnityPlayerActivity> launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).signatures = new Signature[] {new Signature(CERTIFICATE)};
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /** A SendCommand message as the game's scripts write it, its params given as name, value pairs. */
    public static String sendCommand(String name, String... params) {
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

    /** The messages that MELNORIA sent to Unity since the log was last cleared, in order. */
    public static List<QK_JsonValue_Map> toUnity() {
        List<QK_JsonValue_Map> sent = new ArrayList<QK_JsonValue_Map>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MELNORIA")) {
            if (item.msg.startsWith("UnitySendMessage:")) {
                QK_JsonValue_Map message = new QK_JsonValue_Map();
                message.Parse(item.msg.substring("UnitySendMessage:".length()));
                sent.add(message);
            }
        }
        return sent;
    }

    /** The params of each SendCommand named name that Unity received, in order. */
    public static List<QK_JsonValue_Map> sentToUnity(String name) {
        List<QK_JsonValue_Map> params = new ArrayList<QK_JsonValue_Map>();
        for (QK_JsonValue_Map message : toUnity()) {
            if ("SendCommand".equals(message.StrValue("_n")) && name.equals(message.StrValue("name"))) {
                params.add((QK_JsonValue_Map) message.get("Params"));
            }
        }
        return params;
    }
}
