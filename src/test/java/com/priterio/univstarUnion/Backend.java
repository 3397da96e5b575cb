package com.priterio.univstarUnion;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priterio.univstarUnion.newwork_tools.HttpHelp;
import com.priterio.univstarUnion.user_ui.LoginAty;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubs.server.UnionServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in in-process and waits for the app's requests.
 */
public final class Backend {

    /** Starts the stand-in once on a free port, unless univstar.server already points at a backend. */
    public static synchronized void start() throws IOException {
        if (System.getProperty(HttpHelp.SERVER_PROPERTY) == null) {
            HttpServer server = UnionServer.start(0);
            System.setProperty(HttpHelp.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
    }

    /** Runs the main looper until done is true, for 10 s at most. */
    public static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Logs in through LoginAty and returns it once the backend has answered. */
    public static LoginAty login(String account, String password) throws Exception {
        final LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitUntil(() -> login.isFinishing() || !shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().isEmpty());
        return login;
    }
}
