package com.wc.library;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755069;

        private string() {
        }
    }
}
