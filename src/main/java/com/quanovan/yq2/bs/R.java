package com.quanovan.yq2.bs;

public final class R {
    public final static class attr
    {
    }

    public final static class drawable
    {
        // aapt resource value: 0x7f020000
        public static final int app_banner = 2130837504;
        // aapt resource value: 0x7f020001
        public static final int app_icon = 2130837505;
    }

    public final static class string
    {
        // aapt resource value: 0x7f030000
        public static final int app_name = 2130903040;
    }

    public final static class style
    {
        // aapt resource value: 0x7f040000
        public static final int UnityThemeSelector = 2130968576;
    }
}
