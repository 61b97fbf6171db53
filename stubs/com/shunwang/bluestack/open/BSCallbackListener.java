package com.shunwang.bluestack.open;

/** Stand-in for the BlueStack SDK's callback. */
public interface BSCallbackListener {
    void callback(int state, Object data);
}
