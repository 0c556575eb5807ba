/*
 * Static, process-wide playback parameters: a caller sets them before opening the player, which
 * reads PLAY_URL and IS_LIVE when it is created.
 */
package com.aliyun.vodplayerview.core;

/**
 * Flutter 传来的播放参数，播放器启动后读取
 */
public class GlobalData {
    public static String AUTHORIZATION;
    public static String DATA_ID;
    public static String DEVICE_ID;
    public static String OS;
    public static String PLAY_URL;
    public static boolean IS_LIVE;
    public static String IDENTIFICATION;
}
