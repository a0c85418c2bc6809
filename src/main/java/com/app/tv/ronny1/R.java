package com.app.tv.ronny1;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int gaya3d_icon=0x7f020000;
        public static final int gaya_tvui=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int mele=0x7f020004;
        public static final int moretv=0x7f020005;
        public static final int qipo=0x7f020006;
        public static final int togic=0x7f020007;
        public static final int tuzi=0x7f020008;
        public static final int tvlive=0x7f020009;
    }
    public static final class raw {
    	   public static final int appstore=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        /**
            Base application theme, dependent on API level. This theme is replaced
            by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
         */
        public static final int AppBaseTheme=0x7f060000;
        /** Application theme.
            All customizations that are NOT specific to a particular API-level can go here.
         */
        public static final int AppTheme=0x7f060001;
    }
}
