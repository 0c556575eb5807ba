/*
 * Asks for camera and microphone permission at each onStart, requesting only those not yet
 * granted. A denied permission is therefore asked for again whenever the activity becomes visible,
 * and the requested array keeps the order of needPermissions.
 */
package com.app.syg.global;

import android.Manifest;
import android.content.pm.PackageManager;

import io.flutter.app.FlutterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查权限：启动时申请尚未授予的相机和录音权限
 */
public class CheckPermissionsActivity extends FlutterActivity {
    private static final int PERMISSION_REQUEST_CODE = 0;

    protected String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    protected void onStart() {
        super.onStart();
        List<String> needRequest = new ArrayList<>();
        for (String permission : needPermissions) {
            // Already-granted entries are filtered out, so the system dialog lists only what is
            // missing.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        // If both permissions are granted the list is empty and no request is made.
        if (!needRequest.isEmpty()) {
            requestPermissions(needRequest.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
