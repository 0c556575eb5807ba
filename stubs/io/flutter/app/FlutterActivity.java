package io.flutter.app;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.plugin.common.PluginRegistry;
import io.flutter.view.FlutterView;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Flutter's FlutterActivity (the Flutter engine is served by no registry): an
 * Activity that shows a FlutterView and is the registry of the app's plugins.
 */
public class FlutterActivity extends Activity implements PluginRegistry {
    private final Set<String> plugins = new HashSet<>();
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }

    @Override
    public boolean hasPlugin(String key) {
        return plugins.contains(key);
    }

    @Override
    public Registrar registrarFor(String pluginKey) {
        // Repeated keys pass here; Flutter throws IllegalStateException on them.
        plugins.add(pluginKey);
        return () -> flutterView;
    }
}
