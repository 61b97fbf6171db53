package com.shunwang.bluestack.open;

/** Stand-in for the BlueStack SDK's screen orientation. */
public enum BSOrientation {
    SENSOR, LANDSCAPE, PORTRAIT
}
