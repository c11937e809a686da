package com.zentanor.dialoglibrary;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755069;

        private string() {
        }
    }

    public static final class anim {
        public static final int popmenuhide = 2130772037;
        public static final int popmenushow = 2130772038;

        private anim() {
        }
    }

    public static final class style {
        public static final int Dialog = 2131820763;
        public static final int styleAnim = 2131821146;

        private style() {
        }
    }
}
