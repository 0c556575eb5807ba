package io.flutter.plugin.platform;

/** Stand-in for Flutter's PlatformViewRegistry: factories by view type. */
public interface PlatformViewRegistry {
    void registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
