/*
 * Broadcast receiver that reads the action of each incoming intent and keeps a restart flag that
 * can be set from outside.
 */
package com.garlazo.mirror.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MediaScannerReceiver extends BroadcastReceiver {

    /**
     * Starts false; only setRestart changes it.
     */
    private boolean restart = false;

    public MediaScannerReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        action.equals(Intent.ACTION_MEDIA_SCANNER_FINISHED);
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }
}
