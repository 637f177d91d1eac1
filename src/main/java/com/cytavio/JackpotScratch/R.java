package com.cytavio.JackpotScratch;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f040000;
        public static final int ga_reportUncaughtExceptions=0x7f040001;
    }
    public static final class drawable {
        public static final int cancel=0x7f020000;
        public static final int candy=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int promo=0x7f020004;
    }
    public static final class string {
        public static final int app_name=0x7f030001;
        public static final int ga_trackingId=0x7f030000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
        public static final int Theme_NoBackground=0x7f050002;
    }
}
