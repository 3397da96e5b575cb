/*
 * Checks the screens once a login has gone through LoginAty against the in-process backend. It
 * covers refusals, token storage, the lesson tab's homework list and its month reload, class
 * choices stored in Datadefault, reminder labels, and kept push messages. Robolectric starts each
 * test with fresh preferences, so every test that needs a login performs one through
 * Backend.login.
 */
package com.priterio.univstarUnion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.GTIntentService;
import com.priterio.univstarUnion.home.HomeFragmentAty;
import com.priterio.univstarUnion.list_ui.HomeLessonActivity;
import com.priterio.univstarUnion.newwork_tools.HttpHelp;
import com.priterio.univstarUnion.notifa.MessageListAty;
import com.priterio.univstarUnion.service.GeTuiIntentService;
import com.priterio.univstarUnion.user_ui.LoginAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static com.priterio.univstarUnion.Backend.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoggedInTest {
    /**
     * The application context reaches the same cookie file that HttpHelp.cookies uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void wrongPasswordIsRefusedAndStoresNothing() throws Exception {
        // Backend.login returns once a toast shows or the screen finishes; here it returns on the
        // toast carrying the backend's refusal message.
        LoginAty login = Backend.login("teacher", "wrong");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(HttpHelp.isLogin(app));
        // A refusal neither stores a token nor closes the screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginStoresTokenAndClosesEveryLoginScreen() throws Exception {
        // This screen is opened first and never used, so its finishing shows that cancelActivity
        // reaches screens other than the one that logged in.
        LoginAty first = Robolectric.buildActivity(LoginAty.class).setup().get();
        LoginAty second = Backend.login("teacher", "123456");
        assertTrue(HttpHelp.isLogin(app));
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void lessonTabListsHomeworkOfTheDateAndChecksSchedule() throws Exception {
        Backend.login("teacher", "123456");
        HomeFragmentAty home = Robolectric.buildActivity(HomeFragmentAty.class).setup().get();
        // The first toast on a logged-in home screen is this text, and the content group stays
        // hidden until a class has been chosen.
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.home_notice_fragment_content_group).getVisibility());
        RecyclerView list = home.findViewById(R.id.title_recycle);
        // The homework list fills asynchronously, and the backend's answer yields two rows.
        Backend.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Creating and binding a row for position 1 by hand checks the second entry's title and
        // class name without depending on layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("实验报告", text(row.itemView.findViewById(R.id.text_month)));
        assertEquals("软件2班", text(row.itemView.findViewById(R.id.text_type)));
        Backend.waitUntil(() -> !ShadowLog.getLogsForTag("TAGTAG-->").isEmpty());
        // The first log under this tag carries the login name with two classes and three homework
        // items.
        assertEquals("onNext: --->teacher 有 2 个班级, 3 项作业", ShadowLog.getLogsForTag("TAGTAG-->").get(0).msg);
        home.findViewById(R.id.linear_dialog).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 6, 6);
        assertEquals("7月", text(home.findViewById(R.id.textview_month)));
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void choosingAClassTogglesAndStoresIt() throws Exception {
        Backend.login("teacher", "123456");
        HomeFragmentAty home = Robolectric.buildActivity(HomeFragmentAty.class).setup().get();
        home.findViewById(R.id.master_add).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeLessonActivity.class.getName(), open.getComponent().getClassName());
        HomeLessonActivity lessons = Robolectric.buildActivity(HomeLessonActivity.class, open).setup().get();
        RecyclerView list = lessons.findViewById(R.id.lesson_recycle);
        // Rows exist only after the class list arrives and is laid out, so the test waits for
        // three children.
        Backend.waitUntil(() -> list.getChildCount() == 3);
        TextView first = list.getChildAt(0).findViewById(R.id.masterguanzhu_tv);
        TextView third = list.getChildAt(2).findViewById(R.id.masterguanzhu_tv);
        // Initially the first class reads as chosen and the third as unchosen.
        assertEquals("选中", text(first));
        assertEquals("选择", text(third));
        SharedPreferences sp = lessons.getSharedPreferences("Datadefault", Context.MODE_PRIVATE);
        first.performClick();
        assertEquals("选择", text(first));
        third.performClick();
        assertEquals("选中", text(third));
        // The getInt defaults are set opposite to the expected values, so a missing key fails.
        // Choosing the third class stores 1 under position2 and adds its name to datas; choosing
        // it again stores 0 and removes the name.
        assertEquals(1, sp.getInt("position2", 0));
        assertEquals(new HashSet<>(Arrays.asList("软件2班", "网络1班")), sp.getStringSet("datas", null));
        third.performClick();
        assertEquals("选择", text(third));
        assertEquals(0, sp.getInt("position2", 1));
        assertEquals(Collections.singleton("软件2班"), sp.getStringSet("datas", null));

        // A fresh home screen reads the stored choice, showing the content group and hiding the
        // select button.
        home = Robolectric.buildActivity(HomeFragmentAty.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_notice_fragment_content_group).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.button_selectwork).getVisibility());
    }

    @Test
    public void reminderLabelsChangeWhenLoggedIn() throws Exception {
        Backend.login("teacher", "123456");
        HomeFragmentAty home = Robolectric.buildActivity(HomeFragmentAty.class).setup().get();
        home.findViewById(R.id.master_xitong).performClick();
        // One click on each reminder label switches it to its closed wording.
        home.findViewById(R.id.master_sns).performClick();
        assertEquals("系统提醒已关闭", text(home.findViewById(R.id.master_xitong)));
        assertEquals("短息提醒已关闭", text(home.findViewById(R.id.master_sns)));
    }

    @Test
    public void pushMessagesAreKeptFlaggedAndListedNewestFirst() throws Exception {
        Backend.login("teacher", "123456");
        SharedPreferences sp = HttpHelp.cookies(app);
        for (String text : new String[]{"明天停课", "作业已批改"}) {
            Intent push = new Intent(app, GeTuiIntentService.class).putExtra(GTIntentService.PAYLOAD, text.getBytes("UTF-8"));
            // Each push is delivered as a started service carrying the payload extra, and the two
            // are sent in order.
            Robolectric.buildService(GeTuiIntentService.class, push).create().startCommand(0, 1);
        }
        // The default is again opposite to the expected value, so only a stored Y passes.
        assertEquals("Y", sp.getString("xyxy_newmessage", "N"));
        HomeFragmentAty home = Robolectric.buildActivity(HomeFragmentAty.class).setup().get();
        home.findViewById(R.id.home_lesson_fragment_message).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageListAty.class.getName(), open.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(MessageListAty.class, open).setup().get().findViewById(R.id.message_list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 holds the push sent second, which shows the newest-first order.
        assertEquals("作业已批改", list.getAdapter().getItem(0));
        // Opening the list cleared the flag.
        assertEquals("N", sp.getString("xyxy_newmessage", "Y"));
    }
}
