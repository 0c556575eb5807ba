/*
 * Hosts the Flutter view and connects its platform method channels to native features: sending the
 * task to the background, opening the video player and live-push screens, sharing and third-party
 * login through the Umeng SDK, reading the screen width, and an IM channel. onCreate creates every
 * channel and handler and registers with EventBus. Other screens post EventBus events, and
 * onMessageEvent forwards them to Dart on channels held in fields, so those fields must be set
 * before any event arrives. Player and pusher arguments are copied into GlobalData static fields
 * before the next activity starts, and those screens read them from there. Five seconds after
 * creation the notification state is checked, and if it is off a dialog offers to open the
 * settings screen.
 */
package com.app.syg;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.aliyun.vodplayerview.activity.AliyunPlayerLiveActivity;
import com.aliyun.vodplayerview.core.GlobalData;
import com.aliyun.vodplayerview.core.eventbus.MyMessageEvent;
import com.aliyun.vodplayerview.core.model.LiveDetailBean;
import com.app.syg.global.CheckPermissionsActivity;
import com.app.syg.global.DialogUtil;
import com.app.syg.livepusher.LivePushFragment;
import com.app.syg.livepusher.PushConfigActivity;
import com.app.syg.livepusher.PushStateListenerManager;
import com.app.syg.plugin.alivideo.VideoPlayerPlugin;
import com.saas.dialoglib.DialogInterface;
import com.saas.dialoglib.NormalAlertDialog;
import com.syg.sygapp.yzm.R;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends CheckPermissionsActivity {

    /**
     * Each name must equal the name the Dart side opens; otherwise calls from Dart reach no
     * handler here.
     */
    private static final String BACK_DESKTOP_CHANNEL = "android/back/desktop";
    private static final String HUANXIN_CHANNEL = "com.syg.io/huanxin";
    private static final String SCREEN_CHANNEL = "screen.channel";
    private static final String LIVE_CHANNEL = "plugins.syg.video/live";  //点播
    private static final String UMENG_CHANNEL = "bussinissport.flutter.io/umeng";     //友盟
    private static final String WEIXIN_PAY_CHANNEL = "bussinissport.flutter.io/weixin.pay";     //微信支付
    private static final String LIVE_PUSH_CHANNEL = "bussinissport.flutter.io/alivc.pusher";     //直播推流

    /**
     * The only method the back-desktop channel answers; any other method on that channel gets no
     * reply.
     */
    private static final String eventBackDesktop = "backDesktop";

    /**
     * These channels are kept in fields because the share, login and push listeners and
     * onMessageEvent call invokeMethod on them after onCreate has returned.
     */
    private MethodChannel methodChannelFlutter;//环信消息
    private MethodChannel liveChannelFlutter;//点播
    private MethodChannel umengChannelFlutter;//友盟消息
    private MethodChannel wexinPayChannelFlutter;//微信支付
    private MethodChannel livePushChannelFlutter;//直播推流

    //分享相关
    private UMShareAPI mShareAPI;
    /**
     * Both share paths use this listener: the Flutter share call and the EVENT_SHARE event. On a
     * result or an error it maps the four listed targets to display names, uses the enum name for
     * any other target, and shows a toast. Cancel and start are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            String platformStr = null;
            if (share_media == SHARE_MEDIA.WEIXIN) {
                platformStr = "微信";
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                platformStr = "微信朋友圈";
            } else if (share_media == SHARE_MEDIA.QQ) {
                platformStr = "QQ";
            } else if (share_media == SHARE_MEDIA.QZONE) {
                platformStr = "QQ空间";
            } else {
                platformStr = share_media.name();
            }
            Toast.makeText(MainActivity.this, platformStr + "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            String platformStr = null;
            if (share_media == SHARE_MEDIA.WEIXIN) {
                platformStr = "微信";
            } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                platformStr = "微信朋友圈";
            } else if (share_media == SHARE_MEDIA.QQ) {
                platformStr = "QQ";
            } else if (share_media == SHARE_MEDIA.QZONE) {
                platformStr = "QQ空间";
            } else {
                platformStr = share_media.name();
            }
            Toast.makeText(MainActivity.this, platformStr + "分享失败", Toast.LENGTH_SHORT).show();
            // The null check guards only the log; the failure toast above is shown either way.
            if (throwable != null) {
                Log.e("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    //三方登陆
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("platform", platform.name());
            if (platform == SHARE_MEDIA.QQ) {
                data.put("platform", "1");
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                data.put("platform", "2");
            } else if (platform == SHARE_MEDIA.SINA) {
                data.put("platform", "3");
            }
            // umengChannelFlutter is already set here, because a login can only start from that
            // channel's handler in onCreate.
            umengChannelFlutter.invokeMethod("thirdLoginData", data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            Toast.makeText(MainActivity.this, "失败：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("platform", "third Login cancel");
        }
    };


    //直播推流状态监听
    private String startTime;
    private String liveId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GeneratedPluginRegistrant.registerWith(this);


        PushAgent.getInstance(this).onAppStart();
        // mShareAPI is used later by the login branch to check whether a target app is installed
        // and to fetch user info. The EventBus registration that follows must be undone in
        // onDestroy.
        mShareAPI = UMShareAPI.get(this);

        //注册事件总线
        EventBus.getDefault().register(this);


        /**后台挂起应用**/
        MethodChannel methodChannel = new MethodChannel(getFlutterView(), BACK_DESKTOP_CHANNEL);
        // Answers only backDesktop: moveTaskToBack(false) moves the task behind others while
        // keeping the activity alive, and Dart receives true. With false, the call acts only when
        // this activity is the root of its task.
        methodChannel.setMethodCallHandler(
                (methodCall, result) -> {
                    String method = methodCall.method;
                    if (method.equals(eventBackDesktop)) {
                        moveTaskToBack(false);
                        result.success(true);
                    }
                }
        );


        /**判断通知开启和悬浮窗开启状态**/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler is created on the UI thread in onCreate, so run() already executes
                // there and runOnUiThread runs the body at once. The check happens 5000 ms after
                // creation.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog appears only when isNotificationEnabled returns false. The
                        // left button just closes it; the right button closes it and opens
                        // settings through gotoSet.
                        if (!isNotificationEnabled(MainActivity.this)) {
                            DialogUtil.showNormalSelDialog(MainActivity.this, "提示", "需要打开通知和悬浮窗权限才能收到消息提醒，是否现在去设置？", new DialogInterface.OnLeftAndRightClickListener() {
                                @Override
                                public void clickLeftButton(Object sender, View button) {
                                    ((NormalAlertDialog) sender).dismiss();
                                }

                                @Override
                                public void clickRightButton(Object sender, View button) {
                                    ((NormalAlertDialog) sender).dismiss();
                                    gotoSet();
                                }
                            });

                        }
                    }
                });

            }
        }, 5000);

        //阿里云点播
        VideoPlayerPlugin.registerWith(this);
        // startLive copies the argument map into GlobalData static fields, where the player
        // activity reads them, then opens that activity. No result is sent back, and other methods
        // are ignored.
        liveChannelFlutter = new MethodChannel(getFlutterView(), LIVE_CHANNEL);
        liveChannelFlutter.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                if ("startLive".equals(methodCall.method)) {
                    Map<String, String> map = (Map<String, String>) methodCall.arguments;
                    GlobalData.AUTHORIZATION = map.get("Authorization");
                    GlobalData.DATA_ID = map.get("id");
                    GlobalData.DEVICE_ID = map.get("device_token");
                    GlobalData.OS = map.get("os");
                    GlobalData.PLAY_URL = map.get("url");
                    // IS_LIVE is true only when identification equals the string 1; the arguments
                    // are read as a String map.
                    GlobalData.IS_LIVE = map.get("identification").equals("1");
                    GlobalData.IDENTIFICATION = map.get("identification_sign");
                    startActivity(new Intent(MainActivity.this, AliyunPlayerLiveActivity.class));
                }
            }
        });


        //直播推流
        livePushChannelFlutter = new MethodChannel(getFlutterView(), LIVE_PUSH_CHANNEL);
        // doLivePusher stores the same auth fields in GlobalData and keeps liveId for the
        // push-state listener. It passes liveId and pushUrl to PushConfigActivity as intent
        // extras, and sends no result back.
        livePushChannelFlutter.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                if ("doLivePusher".equals(methodCall.method)) {
                    Map<String, String> map = (Map<String, String>) methodCall.arguments;
                    GlobalData.AUTHORIZATION = map.get("Authorization");
                    GlobalData.DEVICE_ID = map.get("device_token");
                    GlobalData.OS = map.get("os");
                    GlobalData.IDENTIFICATION = map.get("identification_sign");
                    liveId = map.get("liveId");
                    startActivity(new Intent(MainActivity.this,
                            PushConfigActivity.class)
                            .putExtra("liveId",
                                    map.get("liveId"))
                            .putExtra("pushUrl",
                                    map.get("pushUrl")));
                }
            }
        });
        // The manager holds this listener. When pushing starts, the local time is saved in
        // yyyy-MM-dd HH:mm:ss form and startLivePusher is sent with liveId. When pushing stops,
        // stopLivePusher carries liveId and the saved startTime, so a stop before any start sends
        // a null startTime.
        PushStateListenerManager.getInstance().setPushStateListener(new LivePushFragment.GetIsPushState() {
            @Override
            public void isPush(boolean isLivePush) {
                if (isLivePush) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    startTime = df.format(new Date());// new Date()为获取当前系统时间
                    Map<String, String> flutterMap = new HashMap<>();
                    flutterMap.put("liveId", liveId);
                    livePushChannelFlutter.invokeMethod("startLivePusher", flutterMap);
                } else {
                    Map<String, String> flutterMap = new HashMap<>();
                    flutterMap.put("liveId", liveId);
                    flutterMap.put("startTime", startTime);
                    livePushChannelFlutter.invokeMethod("stopLivePusher", flutterMap);
                }
            }
        });

        //微信支付
        wexinPayChannelFlutter = new MethodChannel(getFlutterView(), WEIXIN_PAY_CHANNEL);

        /**友盟分享**/
        umengChannelFlutter = new MethodChannel(getFlutterView(), UMENG_CHANNEL);
        // share builds a web link from url, title and text, with the app logo as its thumbnail,
        // and opens a share board with four targets and no page indicator. Outcomes go to
        // umShareListener; the call's result is not used.
        umengChannelFlutter.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                if ("share".equals(methodCall.method)) {
                    Map<String, String> map = (Map<String, String>) methodCall.arguments;
                    //设置分享面板
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setIndicatorVisibility(false);

                    UMWeb web = new UMWeb(map.get("url"));
                    web.setTitle(map.get("title"));
                    web.setThumb(new UMImage(MainActivity.this, R.mipmap.ic_logo));
                    web.setDescription(map.get("text"));
                    new ShareAction(MainActivity.this).setDisplayList(
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE).withMedia(web)
                            .setCallback(umShareListener)
                            .open(config);
                } else if ("login".equals(methodCall.method)) {//第三方登陆
                    // Enables authorization on user-info requests, then handles type qq, weixin or
                    // weibo. If the app is installed, user data arrives later through
                    // authListener. If not, a toast is shown and Dart gets {code: 0} at once. type
                    // is read with equals, so it must be present.
                    Map<String, String> map = (Map<String, String>) methodCall.arguments;
                    UMShareConfig shareConfig = new UMShareConfig();
                    shareConfig.isNeedAuthOnGetUserInfo(true);
                    UMShareAPI.get(MainActivity.this).setShareConfig(shareConfig);
                    String type = map.get("type");
                    if (type.equals("qq")) {
                        if (mShareAPI.isInstall(MainActivity.this, SHARE_MEDIA.QQ)) {
                            mShareAPI.getPlatformInfo(MainActivity.this, SHARE_MEDIA.QQ, authListener);
                        } else {
                            Toast.makeText(MainActivity.this, "请先安装QQ", Toast.LENGTH_SHORT).show();
                            Map<String, String> flutterMap = new HashMap<>();
                            flutterMap.put("code", "0");
                            result.success(flutterMap);
                        }
                    } else if (type.equals("weixin")) {
                        if (mShareAPI.isInstall(MainActivity.this, SHARE_MEDIA.WEIXIN)) {
                            mShareAPI.getPlatformInfo(MainActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                        } else {
                            Toast.makeText(MainActivity.this, "请先安装微信", Toast.LENGTH_SHORT).show();
                            Map<String, String> flutterMap = new HashMap<>();
                            flutterMap.put("code", "0");
                            result.success(flutterMap);
                        }
                    } else if (type.equals("weibo")) {
                        if (mShareAPI.isInstall(MainActivity.this, SHARE_MEDIA.SINA)) {
                            mShareAPI.getPlatformInfo(MainActivity.this, SHARE_MEDIA.SINA, authListener);
                        } else {
                            Toast.makeText(MainActivity.this, "请先安装新浪微博", Toast.LENGTH_SHORT).show();
                            Map<String, String> flutterMap = new HashMap<>();
                            flutterMap.put("code", "0");
                            result.success(flutterMap);
                        }
                    }
                } else if ("getDeviceToken".equals(methodCall.method)) {
                    // getDeviceToken always answers with an empty map.
                    Map<String, String> map = new HashMap<>();
                    result.success(map);
                }
            }
        });


        /**环信IM**/
        methodChannelFlutter = new MethodChannel(getFlutterView(), HUANXIN_CHANNEL);
        // Of the methods handled here, only logoutIM sends a reply, which is null. The same
        // channel is used by onMessageEvent to push sendUMessage to Dart.
        methodChannelFlutter.setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {

                    @Override
                    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                        if ("openIM".equals(methodCall.method)) {
                            Map<String, String> map = (Map<String, String>) methodCall.arguments;


                        } else if ("logoutIM".equals(methodCall.method)) {
                            result.success(null);
                        } else if ("loginIM".equals(methodCall.method)) {
                            Log.d("IM", "loginIM");
                            Map<String, String> map = (Map<String, String>) methodCall.arguments;

                            Log.e("openIM", map.keySet().toString());
                            Log.e("name=", map.get("name"));
                        } else if ("reloadAllConversation".equals(methodCall.method)) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 2000);

                            Map<String, String> map = (Map<String, String>) methodCall.arguments;
                            if (map != null && map.get("name") != null && map.get("pass") != null) {
                            }

                        }
                    }

                });

        new MethodChannel(getFlutterView(), SCREEN_CHANNEL)
                .setMethodCallHandler((methodCall, result) -> {
                    String method = methodCall.method;
                    if ("getScreenWidth".equals(method)) {
                        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                        // Converts the display width from pixels to dp, rounded to the nearest
                        // value. For example, 1080 px at density 3.0 gives 360 + 0.5 = 360.5, cast
                        // to 360; at density 2.75 it gives 392.7 + 0.5, cast to 393. The value is
                        // sent as a string under screenWidth.
                        int width = (int) (wm.getDefaultDisplay().getWidth() / getResources().getDisplayMetrics().density + 0.5f);
                        Map map = new HashMap<>();
                        map.put("screenWidth", String.valueOf(width));
                        result.success(map);

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that share and login flows started from
        // this activity can deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and chooses a branch by the event's message string; any other
     * message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyMessageEvent event) {
        if (event.getMsg().equals("EVENT_SHARE")) {
            try {
                // EVENT_SHARE carries a map holding the live details under bean and the activity
                // that hosts the share board under activity. Any failed cast or null along the way
                // is caught and only printed.
                Map<String, Object> eventData = (Map<String, Object>) event.getObj();
                LiveDetailBean liveDetailBean = (LiveDetailBean) eventData.get("bean");
                Activity ctx = (Activity) eventData.get("activity");
                //设置分享面板
                ShareBoardConfig config = new ShareBoardConfig();
                config.setIndicatorVisibility(false);
                // The link embeds the live id from the bean; the title and description come from
                // the same live record.
                final String url = "http://www.app.example:8081/live?id=" + liveDetailBean.getData().getLiveDto().getId() + "&identification=yingdin";
                UMWeb web = new UMWeb(url);
                final String title = liveDetailBean.getData().getLiveDto().getTittle();
                web.setTitle(title);

                web.setThumb(new UMImage(this, R.mipmap.ic_logo));
                final String desc = liveDetailBean.getData().getLiveDto().getDescription();
                web.setDescription(desc);
                new ShareAction(ctx).setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .open(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.getMsg().equals("EVENT_WECHAT_PAY_RETURN")) {//微信支付的结果监听
            // The payload is an int error code. Codes -1 and -2 send nothing; any other code,
            // including 0, sends wexinPaySuccess with the value 1.
            int errCode = (int) event.getObj();
            if (errCode != -1 && errCode != -2) {
                wexinPayChannelFlutter.invokeMethod("wexinPaySuccess", "1");
            }
        } else if (event.getMsg().equals("EVENT_SEND_UMESSAGE")) {//友盟消息
            // Forwarded to Dart on the IM channel as sendUMessage, with the event's map as the
            // arguments.
            Map<String, String> map = (Map<String, String>) event.getObj();
            methodChannelFlutter.invokeMethod("sendUMessage", map);
        }
    }

    /**
     * 判断通知是否打开
     */
    private boolean isNotificationEnabled(Context context) {
        // Below API 19 notifications are treated as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        // From API 26, an importance of IMPORTANCE_NONE means notifications are blocked; any other
        // value falls through to the app-op check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0手机以上
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {//无通知
                return false;
            }
        }

        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // Looks up checkOpNoThrow and the OP_POST_NOTIFICATION constant by reflection. The
            // field is static, so the argument passed to get is ignored.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            int value = (int) opPostNotificationValue.get(Integer.class);
            // Enabled only when the op mode is MODE_ALLOWED. If the method or field cannot be
            // found or called, the exception is printed and the method returns false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    //判断悬浮窗权限是否开启（op 24）

    public boolean checkAlertWindowsPermission(Context context) {
        // Calls checkOp by reflection with op 24 for this package. It returns false when the
        // service is missing, when the lookup or call fails, or when the mode is anything other
        // than MODE_ALLOWED.
        try {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            if (object == null) {
                return false;
            }
            Class opsClass = object.getClass();
            Method method = opsClass.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
            if (method == null) {
                return false;
            }
            // Uses the Binder calling uid, which is this process's own uid when called outside an
            // IPC.
            // checkOp may throw rather than return a mode; the catch turns that into false.
            int mode = (int) method.invoke(object, 24, Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception ex) {
        }
        return false;
    }


    /**
     * 跳转到 系统设置界面
     */
    private void gotoSet() {
        // Builds the settings intent by API level: from 26 it uses the standard package extra,
        // from 21 to 25 it uses app_package and app_uid, and below 21 it opens the app details
        // page through a package URI.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android 5.0-7.0
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
