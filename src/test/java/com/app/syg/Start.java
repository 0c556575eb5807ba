package com.app.syg;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import io.flutter.plugin.common.MethodCall;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app: MainActivity under Robolectric, the Android host, with the Dart side played from
 * standard input, one call a line: channel, method and JSON arguments. After each line the main
 * looper runs, then the reply, the calls that the app sent to Dart, the activities it started and
 * a toast or dialog that shows are printed. The tests play the Dart side through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Set by launch() and null until then.
     */
    MainActivity activity;
    /**
     * Calls the app sent to Dart, each as "channel method arguments". print() clears the list, but
     * the tests do not.
     */
    final List<String> toDart = new ArrayList<>();
    /**
     * The last toast and dialog already printed, so that each is printed once.
     */
    private Object shownToast;
    private Object shownDialog;

    /**
     * Runs run() through JUnit so that Robolectric sets up Android. The process exits with 1 when
     * it fails.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host creates the launcher activity; this Dart side listens on its FlutterView. */
    Start launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Replaces the view's Dart side, so calls to Dart land in toDart.
        activity.getFlutterView().dart = (channel, call) -> toDart.add(channel + " " + call.method + " " + call.arguments);
        return this;
    }

    /** Dart calls a method on a channel; returns the replies, once the main looper has run. */
    List<Object> call(String channel, String method, Object arguments) {
        List<Object> replies = new ArrayList<>();
        activity.getFlutterView().callFromDart(channel, new MethodCall(method, arguments), replies::add);
        // Idling runs posted work, so replies given later on the main looper are still collected.
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        // Five seconds of idling let the delayed notification prompt show before the first print.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        print(new ArrayList<>());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // A line splits into at most three parts: channel, method, and the rest as JSON. For
            // example, "screen.channel getScreenWidth" sends null arguments. A line with fewer
            // than two words is skipped.
            String[] words = line.trim().split("\\s+", 3);
            if (words.length < 2) {
                continue;
            }
            try {
                Map<String, Object> arguments = null;
                if (words.length == 3) {
                    JSONObject json = new JSONObject(words[2]);
                    arguments = new HashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // Only top-level keys are copied. Nested values stay JSONObject or
                        // JSONArray.
                        arguments.put(key, json.get(key));
                    }
                }
                print(call(words[0], words[1], arguments));
            } catch (Exception e) {
                // A bad line prints the error and reading goes on.
                System.out.println("error: " + e);
            }
        }
    }

    private void print(List<Object> replies) {
        replies.forEach(reply -> System.out.println("reply: " + reply));
        toDart.forEach(call -> System.out.println("to Dart: " + call));
        toDart.clear();
        // Drains every started intent, so each one is printed only once.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + started.toUri(0));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Prints only a showing dialog not printed before: its message, or its items when it has
        // no message.
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            ShadowAlertDialog shadow = shadowOf(dialog);
            System.out.println("dialog: " + shadow.getTitle() + " " + (TextUtils.isEmpty(shadow.getMessage())
                    ? Arrays.toString(shadow.getItems()) : shadow.getMessage()));
        }
    }
}
