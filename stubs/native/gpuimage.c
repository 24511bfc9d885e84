/*
 * Stand-in for the native library "gpuimage-library" loaded by com.util.GPUImageNativeLibrary.
 * Only YUVtoRBGA is provided: it turns an Android camera NV21 frame into one int per pixel,
 * laid out R,G,B,A in memory (little-endian), the order GLES20 GL_RGBA/GL_UNSIGNED_BYTE reads.
 */
#include <jni.h>

static int clamp(int v)
{
    return v < 0 ? 0 : (v > 255 ? 255 : v);
}

JNIEXPORT void JNICALL
Java_com_util_GPUImageNativeLibrary_YUVtoRBGA(JNIEnv *env, jclass cls, jbyteArray yuv,
                                              jint width, jint height, jintArray out)
{
    unsigned char *src = (*env)->GetPrimitiveArrayCritical(env, yuv, 0);
    jint *dst = (*env)->GetPrimitiveArrayCritical(env, out, 0);
    int frameSize = width * height;

    for (int j = 0; j < height; j++) {
        /* One row of interleaved V,U pairs serves two rows of Y. */
        const unsigned char *vu = src + frameSize + (j >> 1) * width;
        for (int i = 0; i < width; i++) {
            int y = src[j * width + i];
            int v = vu[(i & ~1)] - 128;
            int u = vu[(i & ~1) + 1] - 128;
            /* BT.601, full range, coefficients scaled by 1024. */
            int r = clamp(y + ((1436 * v) >> 10));
            int g = clamp(y - ((352 * u + 731 * v) >> 10));
            int b = clamp(y + ((1815 * u) >> 10));
            dst[j * width + i] = (jint) (0xFF000000u | (b << 16) | (g << 8) | r);
        }
    }

    (*env)->ReleasePrimitiveArrayCritical(env, out, dst, 0);
    (*env)->ReleasePrimitiveArrayCritical(env, yuv, src, JNI_ABORT);
}
