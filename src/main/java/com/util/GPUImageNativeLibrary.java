/*
 * Loads the gpuimage-library native library once, when the class is first used, and exposes its
 * two YUV-to-int-pixel conversions.
 */
package com.util;

public class GPUImageNativeLibrary {
    static {
        System.loadLibrary("gpuimage-library");
    }

    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);
    public static native void YUVtoARBG(byte[] yuv, int width, int height, int[] out);
}
