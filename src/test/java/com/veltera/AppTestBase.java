/*
 * Runs every test of the app under Robolectric against a local GameServer over HTTP. The static
 * block points both the API and the pay URL properties at URL. startServer starts the server on
 * URL's port only while none is running, and before each test it resets the server and clears
 * Activity01Login's static items. Tests must call launch or guestLogin first, because act is only
 * assigned there. The helpers then drive the UI by visible text and poll with await, which keeps
 * idling the main looper so answers posted back from worker threads get run.
 */
package com.veltera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.veltera.stub.GameServer;
import com.veltera.tools.ActivityGViewBar;
import com.veltera.tools.webAPI.WebAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the game-server stand-in on 127.0.0.1 once, points WebAPI at it, and launches
 * Activity01Login as the app does. Helpers wait for WebAPI's worker-thread answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The start profile sets the address of its running stand-in; tests start their own. */
    static final String URL = System.getProperty("veltera.api.url", "http://127.0.0.1:18091");
    /**
     * Static, so one HttpServer serves every test class in the JVM; startServer only starts one
     * while this is null.
     */
    private static HttpServer server;

    static {
        // Writing URL back means readers of the property see the default when none was passed, and
        // the pay URL is pointed at the same server.
        System.setProperty("veltera.api.url", URL);
        System.setProperty("veltera.pay.url", URL);
    }

    /**
     * Assigned by launch; each launch replaces it with a new activity, and every helper that reads
     * texts or finds views works on this one.
     */
    protected Activity01Login act;

    @Before
    public void startServer() throws Exception {
        // The port is the text after the last colon of URL, so a URL ending in ":18091" starts the
        // server on port 18091.
        if (server == null) {
            server = GameServer.start(Integer.parseInt(URL.substring(URL.lastIndexOf(':') + 1)));
        }
        // Runs before every test because the server and Activity01Login's items live in static
        // fields that outlast a single test; without this, a test could see what the previous one
        // left behind.
        GameServer.reset();
        Activity01Login.newsItem = null;
        Activity01Login.reportdetailItem = null;
        Activity01Login.baseItemTypeList.clear();
        Activity01Login.subMissionItemType1.clear();
        Activity01Login.subMissionItemType2.clear();
        Activity01Login.subMissionItemType3.clear();
        Activity01Login.subMissionItemType4.clear();
    }

    @After
    public void cleanUp() {
        // Runs after every test, whether it passed or failed.
        WebAPI.cleanProgressDialog();
    }

    /** Launches the activity and waits for Init's answer to open the first screen. */
    protected Activity01Login launch() {
        // setup() takes the activity through create, start and resume; await then polls until the
        // bar's container holds any fragment, and fails the test after its timeout.
        act = Robolectric.buildActivity(Activity01Login.class).setup().get();
        await(() -> shown() != null);
        return act;
    }

    /** Launches the app and logs in with the guest button. */
    protected void guestLogin() {
        launch();
        // The wait comes before the click because find only searches the shown fragment's view.
        awaitScreen(Fragment01Login.class);
        click(str(R.string.visitors_experience));
        awaitScreen(Fragment08MainMenu.class);
    }

    /** Fills the login screen's form and taps its login button. */
    protected void login(String account, String password) {
        // The fields are found by their hint text, so these string resources must match the hints
        // on the login screen.
        type(str(R.string.please_enter_your_account), account);
        type(str(R.string.please_enter_a_password), password);
        click(str(R.string.com_veltera_login_));
    }

    /** Taps the bar's button at the index: 0 back, 2 menu, 3 close (1 is the title). */
    protected void barButton(int index) {
        ((ViewGroup) act.findViewById(ActivityGViewBar.TITLETEXTVIEWID).getParent()).getChildAt(index).performClick();
        // Idling runs the main-thread work the tap queued, such as showing the menu dialog that
        // barMenu looks for next.
        idle();
    }

    /** Taps the bar's menu button and the item with the text in the list it shows. */
    protected void barMenu(String item) {
        // Of all shown dialogs, the last one that is an AlertDialog, still showing and holding a
        // list view is kept, so a menu opened after earlier dialogs is the one searched.
        barButton(2);
        AlertDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && ((AlertDialog) d).getListView() != null) {
                dialog = (AlertDialog) d;
            }
        }
        assertNotNull("no bar menu list", dialog);
        ListView lv = dialog.getListView();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Items are compared through String.valueOf, so adapter items must be strings or have
            // a matching toString; performItemClick needs child i to be laid out, and it passes i
            // as both position and id.
            if (item.equals(String.valueOf(lv.getAdapter().getItem(i)))) {
                lv.performItemClick(lv.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        fail("no bar menu item " + item);
    }

    protected void idle() {
        // Runs every task already queued on the main looper, including those posted from worker
        // threads before this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void await(BooleanSupplier condition) {
        // Polls for up to 10 seconds, each round idling the looper, checking the condition and
        // then sleeping 20 ms. A reply a worker thread posts during the sleep is therefore run on
        // the next round. On timeout the failure names the shown screen and every text, so the
        // message shows where the flow stopped.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out; screen " + shown() + " shows " + texts());
    }

    protected Fragment shown() {
        // The fragment in the bar's container, or null before the first screen is placed.
        return act.getFragmentManager().findFragmentById(ActivityGViewBar.CONTAINERID);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T awaitScreen(Class<T> type) {
        // Checks the view as well as the type, because a fragment can sit in the container before
        // its view exists, and find reads shown().getView().
        await(() -> type.isInstance(shown()) && shown().getView() != null);
        return (T) shown();
    }

    /** Waits until the newest message dialog (not the progress dialog) holds the text. */
    protected void awaitMessage(String text) {
        await(() -> {
            String message = lastMessage();
            return message != null && message.contains(text);
        });
    }

    protected String lastMessage() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans from the newest shown dialog backwards. ProgressDialog is excluded because it
        // extends AlertDialog. The first match decides the result, so a newest dialog with no
        // message yields null rather than an older dialog's text.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                CharSequence message = shadowOf((AlertDialog) d).getMessage();
                return message == null ? null : message.toString();
            }
        }
        return null;
    }

    /** The requests the stand-in got that start with the prefix, in arrival order. */
    protected static List<String> requests(String prefix) {
        List<String> out = new ArrayList<>();
        // The list is copied while holding its own monitor, so the copy is taken in one piece even
        // while requests may still be arriving.
        synchronized (GameServer.requests) {
            for (String r : GameServer.requests) {
                if (r.startsWith(prefix)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    protected boolean serverGot(String request) {
        // Matches by prefix, so "POST /x" also matches a logged "POST /x a=1".
        return !requests(request).isEmpty();
    }

    protected void awaitRequest(String request) {
        await(() -> serverGot(request));
    }

    /** The texts of every TextView in the activity's window. */
    protected List<String> texts() {
        List<String> out = new ArrayList<>();
        if (act != null) {
            collect(act.getWindow().getDecorView(), out, null);
        }
        return out;
    }

    protected String allText() {
        return String.join("|", texts());
    }

    /**
     * Walks the tree depth first and adds each TextView's text to out, including EditTexts and
     * Buttons, which are TextViews. When find is set, it returns the first TextView whose text, or
     * whose hint for an EditText, equals find, and out then holds only the texts seen before it.
     * With find null it always returns null.
     */
    private static View collect(View v, List<String> out, String find) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            String hint = v instanceof EditText && ((EditText) v).getHint() != null ? ((EditText) v).getHint().toString() : "";
            if (find != null && (t.equals(find) || hint.equals(find))) {
                return v;
            }
            out.add(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = collect(g.getChildAt(i), out, find);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view in the shown screen whose text or hint is the given text. */
    protected View find(String text) {
        // Only the shown fragment's view is searched, not dialogs, so buttons inside a dialog need
        // their own lookup; on a miss, the failure lists the texts of the whole window.
        View found = collect(shown().getView(), new ArrayList<>(), text);
        if (found == null) {
            fail("no view '" + text + "' in " + texts());
        }
        return found;
    }

    protected void click(String text) {
        // Idles after the tap so the handlers the click posted run before the test's next step.
        find(text).performClick();
        idle();
    }

    protected void type(String hint, String value) {
        ((EditText) find(hint)).setText(value);
    }

    protected String str(int resId) {
        return act.getString(resId);
    }
}
