package com.priterio.univstarUnion.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service that PushManager.initialize starts.
 */
public class GeTuiPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
