/*
 * Process-wide single holder of one push-state listener: one side sets it, and LivePushFragment
 * calls it on each push start and stop.
 */
package com.app.syg.livepusher;

/**
 * 推流状态监听的持有者：MainActivity 设置，LivePushFragment 通知
 */
public class PushStateListenerManager {
    private static final PushStateListenerManager INSTANCE = new PushStateListenerManager();
    /**
     * A later set replaces the earlier listener; until one is set, the getter returns null.
     */
    private LivePushFragment.GetIsPushState pushStateListener;

    public static PushStateListenerManager getInstance() {
        return INSTANCE;
    }

    public LivePushFragment.GetIsPushState getPushStateListener() {
        return pushStateListener;
    }

    public void setPushStateListener(LivePushFragment.GetIsPushState pushStateListener) {
        this.pushStateListener = pushStateListener;
    }
}
