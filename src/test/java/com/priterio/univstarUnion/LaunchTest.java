/*
 * Follows one cold launch of WelcomeAty against the in-process backend and checks what it leaves
 * behind. That covers the translucent status bar, the device key and user agent in the cookie
 * preferences, the started push service, the majors on ArtliveApp, and the delayed switch to
 * HomeFragmentAty.
 */
package com.priterio.univstarUnion;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.priterio.univstarUnion.home.HomeFragmentAty;
import com.priterio.univstarUnion.newwork_tools.HttpHelp;
import com.priterio.univstarUnion.service.GeTuiPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchStoresDeviceKeyFetchesMajorsAndOpensHome() throws Exception {
        Backend.start();
        WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
        assertTrue((welcome.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        SharedPreferences sp = HttpHelp.cookies(welcome);
        // The key joins a fixed prefix, ANDROID_ID and Build.SERIAL with underscores. %032x over a
        // positive BigInteger pads leading zeros, which matches a hex rendering of two digits per
        // byte.
        String key = "1.0.0_" + Settings.Secure.getString(welcome.getContentResolver(), Settings.Secure.ANDROID_ID) + "_" + Build.SERIAL;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sp.getString("xyxy_solename", null));
        assertEquals("Android " + Build.MODEL + " " + Build.VERSION.RELEASE, sp.getString("xyxy_user_agent", null));
        assertEquals(GeTuiPushService.class.getName(), shadowOf(welcome.getApplication()).getNextStartedService().getComponent().getClassName());

        ArtliveApp app = (ArtliveApp) welcome.getApplication();
        // The majors arrive asynchronously, so the looper runs until the setter has been called,
        // and the backend serves three.
        Backend.waitUntil(() -> app.getMajorsBeen() != null);
        assertEquals(3, app.getMajorsBeen().size());

        // Before the looper is advanced two seconds, no activity has been started. After that,
        // HomeFragmentAty is started and WelcomeAty is finishing.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(HomeFragmentAty.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
