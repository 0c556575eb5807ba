package io.flutter.plugin.common;

import io.flutter.plugin.platform.PlatformViewRegistry;

/** Stand-in for Flutter's PluginRegistry: plugins register by key through a registrar. */
public interface PluginRegistry {
    Registrar registrarFor(String pluginKey);

    boolean hasPlugin(String key);

    interface Registrar {
        PlatformViewRegistry platformViewRegistry();
    }
}
