package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng's push SDK (push is an outside service, not rebuilt): it records that the
 * app start was reported.
 */
public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    public int appStarts;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * This stub only counts calls, unlike Umeng's PushAgent.
     */
    public void onAppStart() {
        appStarts++;
    }
}
