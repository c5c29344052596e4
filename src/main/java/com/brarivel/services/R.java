package com.brarivel.services;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int refresh_animated=0x7f0200b4;
        public static final int ic_action_refresh0=0x7f020084;
        public static final int ic_action_refresh1=0x7f020085;
        public static final int ic_action_refresh2=0x7f020086;
        public static final int ic_action_refresh3=0x7f020087;
    }
    public static final class string {
        public static final int app_name=0x7f060019;
        public static final int uploading=0x7f0600ef;
    }
}
