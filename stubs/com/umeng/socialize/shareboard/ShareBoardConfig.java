package com.umeng.socialize.shareboard;

/** Stand-in for Umeng's share-board settings. */
public class ShareBoardConfig {
    private boolean indicatorVisible = true;

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
    }
}
