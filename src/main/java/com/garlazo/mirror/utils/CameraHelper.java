/*
 * Reads the number of cameras, opens one by id, and copies a camera's facing and orientation into
 * a plain holder.
 */
package com.garlazo.mirror.utils;

import android.app.Activity;
import android.hardware.Camera;

/**
 * Thin wrapper over android.hardware.Camera for the camera screen.
 */
public class CameraHelper {

    /**
     * The activity is not kept or used.
     */
    public CameraHelper(Activity activity) {
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public Camera openCamera(int id) {
        return Camera.open(id);
    }

    public void getCameraInfo(int id, CameraInfo info) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(id, cameraInfo);
        info.facing = cameraInfo.facing;
        info.orientation = cameraInfo.orientation;
    }

    /**
     * Holds the two values copied by getCameraInfo.
     */
    public static class CameraInfo {
        public int facing;
        public int orientation;
    }
}
