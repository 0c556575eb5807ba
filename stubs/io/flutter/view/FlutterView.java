package io.flutter.view;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Stand-in for Flutter's FlutterView (the Flutter engine is served by no registry). It is where
 * the Dart side plugs in: it keeps each channel's handler and each platform-view factory, lets a
 * caller playing Dart deliver a call or ask for a platform view, and hands each call that the app
 * makes to Dart, with its channel, to {@link #dart}. Objects pass as they are, with no codec.
 */
public class FlutterView extends View implements BinaryMessenger, PlatformViewRegistry {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    public BiConsumer<String, MethodCall> dart = (channel, call) -> {
    };

    public FlutterView(Context context) {
        super(context);
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call) {
        dart.accept(channel, call);
    }

    @Override
    public void registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        factories.put(viewTypeId, factory);
    }

    /** Dart calls a method on a channel; the app's handler answers through result. */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        // An unregistered channel throws here; Flutter instead answers with an empty reply.
        handlers.get(channel).onMethodCall(call, result);
    }

    /** Dart asks for a platform view of a registered type. */
    public PlatformView createView(String viewTypeId, int id, Object args) {
        return factories.get(viewTypeId).create(getContext(), id, args);
    }
}
