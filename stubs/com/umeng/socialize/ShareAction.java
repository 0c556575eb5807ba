package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * Stand-in for Umeng's share board (sharing is an outside service, not rebuilt): it shows the
 * display list over the activity, and a pick sends the web link to that platform's client app.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The config argument is ignored, and a plain dialog lists the enum names, unlike Umeng's own
     * share board.
     */
    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity).setTitle("分享").setItems(names, (dialog, which) -> share(displayList[which])).show();
    }

    private void share(SHARE_MEDIA platform) {
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            callback.onError(platform, new ActivityNotFoundException(platform.clientPackage));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(platform.clientPackage).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getDescription() + "\n" + web.toUrl()));
        // Success is reported as soon as the client app starts, not when sharing ends, and onStart
        // is never called.
        callback.onResult(platform);
    }
}
