/*
 * Checks the home screen with no stored token. It covers tab labels moving the pager, every
 * control that needs a login opening LoginAty, a scan result returning as a toast, the month
 * dialog setting its label, and the pager's touch handling. Each test builds a fresh
 * HomeFragmentAty after Backend.start has pointed HttpHelp at the in-process backend.
 */
package com.priterio.univstarUnion;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import com.priterio.univstarUnion.customview.CustomViewPager;
import com.priterio.univstarUnion.home.HomeEmeyFragment;
import com.priterio.univstarUnion.home.HomeFragmentAty;
import com.priterio.univstarUnion.list_ui.ZXingActivity;
import com.priterio.univstarUnion.user_ui.LoginAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.priterio.univstarUnion.Backend.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen while logged out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HomeFragmentAty home;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        home = Robolectric.buildActivity(HomeFragmentAty.class).setup().get();
    }

    @Test
    public void tabLabelsSwitchPages() {
        ViewPager pager = home.findViewById(R.id.home_viewpager);
        home.findViewById(R.id.home_tab_emey).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Index 1 is already in the fragment manager because the pager's default offscreen limit
        // of one has created the neighbouring page.
        assertTrue(home.getSupportFragmentManager().getFragments().get(1) instanceof HomeEmeyFragment);
        home.findViewById(R.id.home_tab_lesson).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void loggedOutHidesContentAndEveryControlOpensLogin() {
        // With no token, the content group is hidden and the select button is shown.
        assertEquals(View.GONE, home.findViewById(R.id.home_notice_fragment_content_group).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.button_selectwork).getVisibility());
        for (int id : new int[]{R.id.master_add, R.id.home_lesson_fragment_message, R.id.master_xitong, R.id.master_sns, R.id.button_selectwork}) {
            home.findViewById(id).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // start caused by that click.
            assertEquals(LoginAty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void scanStartsCaptureAndItsResultShowsOnHome() {
        home.findViewById(R.id.home_master_fragment_img).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        // The scan uses the integrator's SCAN action but is pointed at ZXingActivity.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        assertEquals(ZXingActivity.class.getName(), scan.getComponent().getClassName());
        // receiveResult reuses the request code of the started intent, so the integrator
        // recognises the result, reads the SCAN_RESULT extra, and the home screen toasts it.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "class-42"));
        assertEquals("class-42", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthDialogItemSetsMonth() {
        home.findViewById(R.id.linear_dialog).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 5 is the sixth entry, and both the month label and the toast then read 6月.
        shadowOf(dialog.getListView()).performItemClick(5);
        assertEquals("6月", text(home.findViewById(R.id.textview_month)));
        assertEquals("6月", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagerPassesHorizontalMovesAndConsumesTaps() {
        CustomViewPager pager = home.findViewById(R.id.home_viewpager);
        // After the down event, a 0.05 px move is still consumed but a 60 px horizontal move is
        // not. The up event is consumed, a later move is not intercepted, and the page stays at 0
        // throughout.
        assertTrue(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 100f)));
        assertTrue(pager.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100.05f)));
        assertFalse(pager.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 160f)));
        assertTrue(pager.onTouchEvent(touch(MotionEvent.ACTION_UP, 160f)));
        assertFalse(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 300f)));
        assertEquals(0, pager.getCurrentItem());
    }

    private static MotionEvent touch(int action, float x) {
        // Both timestamps are the current time, y is fixed at 50 and meta state is 0, so only the
        // action and x vary between events.
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 50f, 0);
    }
}
