/*
 * Robolectric tests that drive the app through Start, which plays the Dart side. Each test
 * launches the activity, calls methods on its channels, and checks the replies, the calls sent to
 * Dart (app.toDart), started intents, dialogs, toasts and logs. EventBus and PushAgent are
 * process-wide singletons shared between tests, so the teardown unregisters the activity and
 * counters are compared against their value before launch. Several tests first call nextStarted()
 * to drop whatever launch queued, so later calls see only what the step under test starts.
 */
package com.app.syg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.VideoView;

import com.aliyun.vodplayerview.activity.AliyunPlayerLiveActivity;
import com.aliyun.vodplayerview.core.GlobalData;
import com.aliyun.vodplayerview.core.eventbus.MyMessageEvent;
import com.aliyun.vodplayerview.core.model.LiveDetailBean;
import com.app.syg.livepusher.PushConfigActivity;
import com.app.syg.plugin.alivideo.VideoPlayerPlugin;
import com.syg.sygapp.yzm.R;
import com.umeng.message.PushAgent;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric supplies the activity lifecycle, main looper, package manager, dialogs and toasts
 * without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Channel for the share, login and device-token calls, used by several tests.
     */
    private static final String UMENG = "bussinissport.flutter.io/umeng";
    /**
     * JUnit creates a new instance for each test, so activity and toDart begin empty in every
     * test.
     */
    private final Start app = new Start();

    @After
    public void tearDown() {
        // Tests that never launch leave activity null. Otherwise the activity would stay
        // registered on the default EventBus and receive events posted by later tests.
        if (app.activity != null) {
            EventBus.getDefault().unregister(app.activity);
        }
    }

    /**
     * Builds a map from alternating keys and values: map("url", "u") gives {url=u}. An odd count
     * throws, and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Takes and removes the next queued started intent, or returns null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app.activity).getNextStartedActivity();
    }

    /**
     * Registers a package with the shadow package manager, so the app treats that client as
     * installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void startRegistersPluginsPushEventBusChannelsAndAsksPermissions() {
        // Read before launch because the counter carries over between tests; launch must add
        // exactly one.
        int appStarts = PushAgent.getInstance(null).appStarts;
        app.launch();
        assertTrue(app.activity.hasPlugin(GeneratedPluginRegistrant.class.getCanonicalName()));
        assertTrue(app.activity.hasPlugin(VideoPlayerPlugin.class.getCanonicalName()));
        assertEquals(appStarts + 1, PushAgent.getInstance(app.activity).appStarts);
        assertTrue(EventBus.getDefault().isRegistered(app.activity));
        for (String channel : new String[]{"android/back/desktop", "com.syg.io/huanxin", "screen.channel",
                "plugins.syg.video/live", UMENG, "bussinissport.flutter.io/alivc.pusher"}) {
            // An unknown method yields no reply on each of the six channels.
            assertEquals(channel, 0, app.call(channel, "unknown", null).size());
        }
        // Neither permission is granted by default here, so both are requested, in declared order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                shadowOf(app.activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backDesktopMovesTaskBack() {
        app.launch();
        assertEquals(Collections.singletonList(true), app.call("android/back/desktop", "backDesktop", null));
        assertTrue(shadowOf(app.activity).isTaskMovedToBack());
    }

    @Test
    public void notificationsOffPromptsAfterFiveSecondsAndOpensSettings() {
        app.launch();
        nextStarted();
        // The prompt is posted with a five-second delay: there is no dialog at 4 s, and the dialog
        // shows after one more second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        // The positive button is 确定, the right-hand button of DialogUtil; clicking it closes the
        // dialog and opens this package's notification settings.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = nextStarted();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals("com.syg.sygapp.yzm", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void leftButtonOnlyClosesThePrompt() {
        app.launch();
        nextStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button, 取消, only closes the dialog; no intent is started.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void notificationsOnGiveNoPrompt() {
        app.launch();
        // Importance is raised after launch but before the delay ends, so the notification check
        // runs when the delayed task fires, not at launch.
        shadowOf(app.activity.getSystemService(NotificationManager.class)).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startLiveOpensThePlayerOnTheUrl() {
        app.launch();
        nextStarted();
        // identification "1" marks a live stream: IS_LIVE becomes true and id lands in DATA_ID.
        app.call("plugins.syg.video/live", "startLive", map("url", "rtmp://live.example/1", "identification", "1", "id", "9"));
        assertTrue(GlobalData.IS_LIVE);
        assertEquals("9", GlobalData.DATA_ID);
        VideoView live = playerOf(nextStarted());
        assertEquals("rtmp://live.example/1", shadowOf(live).getVideoURIString());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(live).getCurrentVideoState());
        // A live player has no MediaController; VideoView keeps it in the private mMediaController
        // field.
        assertNull(ReflectionHelpers.getField(live, "mMediaController"));

        // identification "0" means on-demand playback, so this player gets a MediaController.
        app.call("plugins.syg.video/live", "startLive", map("url", "http://vod.example/2.mp4", "identification", "0"));
        assertFalse(GlobalData.IS_LIVE);
        assertTrue(ReflectionHelpers.getField(playerOf(nextStarted()), "mMediaController") != null);
    }

    private VideoView playerOf(Intent intent) {
        // The player reads GlobalData, so it is built after the call has set it. Its VideoView is
        // the only child of the content frame.
        assertEquals(AliyunPlayerLiveActivity.class.getName(), intent.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(AliyunPlayerLiveActivity.class, intent).setup().get();
        return (VideoView) player.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
    }

    @Test
    public void platformViewPlaysItsUrl() {
        app.launch();
        VideoView view = (VideoView) app.activity.getFlutterView()
                .createView("plugins.syg.video/player", 1, map("url", "http://vod.example/3.mp4")).getView();
        assertEquals("http://vod.example/3.mp4", shadowOf(view).getVideoURIString());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
    }

    @Test
    public void livePushStartsAndStopsAndTellsDart() {
        app.launch();
        nextStarted();
        // doLivePusher starts the push screen with liveId and pushUrl as extras.
        app.call("bussinissport.flutter.io/alivc.pusher", "doLivePusher", map("liveId", "7", "pushUrl", "rtmp://push.example/7"));
        Intent intent = nextStarted();
        assertEquals(PushConfigActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("liveId"));
        Activity pushScreen = Robolectric.buildActivity(PushConfigActivity.class, intent).setup().get();
        // Runs the fragment transaction committed in onCreate, so the fragment exists before its
        // pusher is read.
        shadowOf(Looper.getMainLooper()).idle();
        Object pusher = ReflectionHelpers.getField(pushScreen.getFragmentManager().findFragmentById(R.id.container), "mAlivcLivePusher");

        // First click: nothing is pushing, so the push starts with the url from the fragment
        // arguments and Dart gets startLivePusher with the liveId.
        pushScreen.findViewById(R.id.push_button).performClick();
        assertEquals("rtmp://push.example/7", ReflectionHelpers.getField(pusher, "pushUrl"));
        assertEquals(Collections.singletonList("bussinissport.flutter.io/alivc.pusher startLivePusher {liveId=7}"), app.toDart);
        // Second click stops pushing; Dart gets stopLivePusher with the liveId and a startTime in
        // yyyy-MM-dd HH:mm:ss form.
        pushScreen.findViewById(R.id.push_button).performClick();
        assertNull(ReflectionHelpers.getField(pusher, "pushUrl"));
        assertEquals(2, app.toDart.size());
        assertTrue(app.toDart.get(1).matches(".*stopLivePusher \\{.*startTime=\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));
        assertTrue(app.toDart.get(1).contains("liveId=7"));
    }

    @Test
    public void shareSendsTheLinkToThePickedClientAndToasts() {
        app.launch();
        nextStarted();
        // Only QQ is installed, so the QQ share succeeds and the later WeChat moments share fails.
        install("com.tencent.mobileqq");
        Map<String, Object> link = map("url", "http://app.example/a", "title", "T", "text", "D");
        app.call(UMENG, "share", link);
        // Board items are 0 WeChat, 1 WeChat moments and 2 QQ. The sent text is the description, a
        // newline, then the url.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mobileqq", send.getPackage());
        assertEquals("T", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("D\nhttp://app.example/a", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("QQ分享成功", ShadowToast.getTextOfLatestToast());

        app.call(UMENG, "share", link);
        // Item 1 needs WeChat, which is absent, so nothing starts and a failure toast shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertNull(nextStarted());
        assertEquals("微信朋友圈分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginWithoutClientRepliesCodeZero() {
        app.launch();
        // Without the QQ package, login replies at once with code "0" and shows a toast asking to
        // install QQ.
        assertEquals(Collections.singletonList(map("code", "0")), app.call(UMENG, "login", map("type", "qq")));
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginResultGoesToDartWithPlatform() {
        app.launch();
        install("com.tencent.mm");
        // With the client installed, login replies nothing; the result arrives later as an
        // activity result.
        assertEquals(0, app.call(UMENG, "login", map("type", "weixin")).size());
        ShadowActivity.IntentForResult signIn = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals("com.tencent.mm", signIn.intent.getPackage());
        // On RESULT_OK, the result extras plus platform "2" for weixin go to Dart as
        // thirdLoginData.
        shadowOf(app.activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("openid", "o1"));
        assertEquals(Collections.singletonList(UMENG + " thirdLoginData " + map("openid", "o1", "platform", "2")), app.toDart);

        app.call(UMENG, "login", map("type", "weixin"));
        signIn = shadowOf(app.activity).getNextStartedActivityForResult();
        // Any other result code only shows a failure toast; nothing more goes to Dart.
        shadowOf(app.activity).receiveResult(signIn.intent, Activity.RESULT_FIRST_USER, null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败："));
        assertEquals(1, app.toDart.size());
    }

    @Test
    public void deviceTokenAndImChannelAnswerAsWritten() {
        app.launch();
        // getDeviceToken replies with an empty map and logoutIM replies once with null, while
        // loginIM, openIM and reloadAllConversation reply nothing.
        assertEquals(Collections.singletonList(new HashMap<>()), app.call(UMENG, "getDeviceToken", null));
        assertEquals(Collections.singletonList(null), app.call("com.syg.io/huanxin", "logoutIM", null));
        assertEquals(0, app.call("com.syg.io/huanxin", "loginIM", map("name", "n1")).size());
        // loginIM logs the name under the tag "name=".
        assertEquals("n1", ShadowLog.getLogsForTag("name=").get(0).msg);
        assertEquals(0, app.call("com.syg.io/huanxin", "openIM", map()).size());
        assertEquals(0, app.call("com.syg.io/huanxin", "reloadAllConversation", map("name", "n1", "pass", "p")).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void screenWidthIsInDpAsAString() {
        app.launch();
        // Width is reported in dp as a string: 1080 px at xxhdpi (3x) gives "360".
        assertEquals(Collections.singletonList(map("screenWidth", "360")), app.call("screen.channel", "getScreenWidth", null));
    }

    @Test
    public void shareEventOpensTheBoardOverItsActivityForTheLiveLink() {
        app.launch();
        nextStarted();
        install("com.tencent.mm");
        LiveDetailBean.LiveDtoBean dto = new LiveDetailBean.LiveDtoBean();
        dto.setId("42");
        dto.setTittle("Live");
        dto.setDescription("Now");
        LiveDetailBean bean = new LiveDetailBean();
        bean.setData(new LiveDetailBean.DataBean());
        bean.getData().setLiveDto(dto);
        Activity other = Robolectric.setupActivity(Activity.class);
        // EVENT_SHARE carries the bean and the activity that the share board must show over.
        EventBus.getDefault().post(new MyMessageEvent("EVENT_SHARE", map("bean", bean, "activity", other)));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The board is built on the posted activity's context, not the main activity's.
        assertEquals(other, ((android.content.ContextWrapper) board.getContext()).getBaseContext());
        shadowOf(board).clickOnItem(0);
        Intent send = nextStarted();
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("Live", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared link carries the dto id 42; the subject is the title, and the text is the
        // description followed by the link.
        assertEquals("Now\nhttp://www.app.example:8081/live?id=42&identification=yingdin", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payResultAndPushMessageGoToDart() {
        app.launch();
        // Pay codes -2 and -1 send nothing; only 0 reaches Dart, as wexinPaySuccess 1.
        EventBus.getDefault().post(new MyMessageEvent("EVENT_WECHAT_PAY_RETURN", -2));
        EventBus.getDefault().post(new MyMessageEvent("EVENT_WECHAT_PAY_RETURN", -1));
        assertEquals(0, app.toDart.size());
        EventBus.getDefault().post(new MyMessageEvent("EVENT_WECHAT_PAY_RETURN", 0));
        // EVENT_SEND_UMESSAGE forwards its map to Dart on the huanxin channel as sendUMessage,
        // after the pay result, in posting order.
        EventBus.getDefault().post(new MyMessageEvent("EVENT_SEND_UMESSAGE", map("title", "hi")));
        assertEquals(Arrays.asList("bussinissport.flutter.io/weixin.pay wexinPaySuccess 1",
                "com.syg.io/huanxin sendUMessage {title=hi}"), app.toDart);
    }

    @Test
    public void alertWindowCheckReadsOp24() {
        app.launch();
        // The check, run on the activity itself, returns true in this environment.
        assertTrue(app.activity.checkAlertWindowsPermission(app.activity));
    }

    @Test
    public void pushClickShowsItsLayoutAndLogsTheBody() {
        // The body extra is logged under the activity's class name, and the inflated layout is the
        // content frame's only child.
        Activity click = Robolectric.buildActivity(PushClickActivity.class, new Intent().putExtra("body", "{\"a\":1}")).setup().get();
        assertEquals(1, click.<android.view.ViewGroup>findViewById(android.R.id.content).getChildCount());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(PushClickActivity.class.getName());
        assertEquals("{\"a\":1}", logs.get(0).msg);
        // Without a body, the logged message is still a string: Android's Log.i throws on null.
        Robolectric.buildActivity(PushClickActivity.class, new Intent()).setup();
        assertEquals("null", ShadowLog.getLogsForTag(PushClickActivity.class.getName()).get(1).msg);
    }
}
