package io.flutter.plugin.common;

/** Stand-in for Flutter's BinaryMessenger: carries calls between the app and Dart. */
public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call);
}
