package com.shunwang.bluestack.open;

/** Stand-in for the BlueStack SDK's environment. */
public enum BSEnvironment {
    ONLINE, DEVELOPMENT
}
