// Stand-in for the sign-in library's entry point. No network: login signs in one local account at
// once, and that account's photos are the image files of the device's Pictures folder.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnPhotosListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleFacebook {

    private static final SimpleFacebook instance = new SimpleFacebook();
    private static final Profile ACCOUNT = new Profile("1", "Local", "User", "unknown");

    private static SimpleFacebookConfiguration configuration;
    private static boolean loggedIn;

    private SimpleFacebook() {
    }

    public static SimpleFacebook getInstance(Activity activity) {
        return instance;
    }

    public static void setConfiguration(SimpleFacebookConfiguration config) {
        configuration = config;
    }

    public boolean isLogin() {
        return loggedIn;
    }

    public void login(OnLoginListener listener) {
        if (configuration == null) {
            listener.onFail("No configuration set");
            return;
        }
        loggedIn = true;
        listener.onLogin();
    }

    public void getProfile(OnProfileListener listener) {
        if (!loggedIn) {
            listener.onFail("Not logged in");
            return;
        }
        listener.onComplete(ACCOUNT);
    }

    /** Lists the jpg, jpeg and png files of the Pictures folder, by name, as file: URLs. */
    public void getPhotos(OnPhotosListener listener) {
        if (!loggedIn) {
            listener.onFail("Not logged in");
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] files = dir.listFiles();
        List<Photo> photos = new ArrayList<Photo>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    photos.add(new Photo(Uri.fromFile(file).toString()));
                }
            }
        }
        listener.onComplete(photos);
    }

    /** Login finishes at once, so no result is pending here. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
