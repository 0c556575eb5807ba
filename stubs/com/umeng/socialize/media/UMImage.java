package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for Umeng's share image: a drawable resource. */
public class UMImage {
    public final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
