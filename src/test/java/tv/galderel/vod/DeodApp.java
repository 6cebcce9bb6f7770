package tv.galderel.vod;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.auth.AuthMgr;
import tv.galderel.vod.data.DeodService;
import tv.galderel.vod.fragments.ScreenMgr;
import tv.galderel.vod.mediaplayer.MediaService;

/**
 * The older VOD app started as the device starts it: DeodApplication (the test's @Config), the
 * DeodService that MainActivity starts and binds, and MainActivity, against a fresh DeodServer.
 * Reads and drives the screen on top of ScreenMgr's stack and the dialogs.
 */
public final class DeodApp {

    public final DeodServer server;
    public final MainActivity activity;
    private final ActivityController<MainActivity> controller;
    private final ServiceController<DeodService> service;

    private DeodApp(DeodServer server, ServiceController<DeodService> service, ActivityController<MainActivity> controller) {
        this.server = server;
        this.service = service;
        this.controller = controller;
        this.activity = controller.get();
    }

    /** The app against a fresh server, on its first screen once DeodService is bound. The host binds
     * the app's services as a device would: DeodService, and MediaService for the media browser. */
    public static DeodApp start() throws IOException {
        return start(DeodServer.start());
    }

    public static DeodApp start(DeodServer server) {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<DeodService> service = Robolectric.buildService(DeodService.class).create();
        Intent bind = new Intent(app, DeodService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, DeodService.class), service.get().onBind(bind));
        // the media browser of MainActivity connects to MediaService
        ComponentName media = new ComponentName(app, MediaService.class);
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(media);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(browse, media,
                Robolectric.buildService(MediaService.class).create().get().onBind(browse));
        DeodApp deod = new DeodApp(server, service, Robolectric.buildActivity(MainActivity.class).setup());
        deod.waitFor("the first screen", () -> ScreenMgr.getTopItem() != null);
        return deod;
    }

    /** The app started against this server with the only country and the first (active) partner chosen, on START. */
    public static DeodApp atStart(DeodServer server) {
        DeodApp app = start(server);
        app.choosePartner();
        app.waitForScreen(ScreenMgr.Type.START);
        return app;
    }

    /** The app started, its start screen skipped: HOME, signed out. */
    public static DeodApp atHome(DeodServer server) {
        DeodApp app = atStart(server);
        app.click("Skip");
        app.waitForScreen(ScreenMgr.Type.HOME);
        return app;
    }

    /** The app started and signed in by its start screen with a new activated account, on HOME. */
    public static DeodApp signedInAtHome(DeodServer server, String username, String password) {
        server.addAccount(username, password);
        DeodApp app = atStart(server);
        app.click("LOG IN");
        app.waitForScreen(ScreenMgr.Type.LOGIN);
        app.type(R.id.etUsername, username);
        app.type(R.id.etPassword, password);
        app.click("SIGN IN");
        app.waitFor("signed in", AuthMgr::isLoggedIn);
        app.waitForScreen(ScreenMgr.Type.HOME);
        return app;
    }

    /** Picks the only country and the first (active) partner. */
    public void choosePartner() {
        waitForScreen(ScreenMgr.Type.COUNTRIES);
        click("Demo Country");
        click("CONTINUE");
        waitForScreen(ScreenMgr.Type.PARTNERS);
        click("Demo TV");
        click("CONTINUE");
    }

    /** Closes the activity and the service (its timer), as leaving the app does. */
    public void stop() {
        controller.pause().stop().destroy();
        service.destroy();
        Thread.currentThread().setUncaughtExceptionHandler(null);
    }

    /** The activity's lifecycle, to send the app to the background and back. */
    public ActivityController<MainActivity> lifecycle() {
        return controller;
    }

    /**
     * What the main thread's posted work throws from now on to the thread's handler (RxAndroid's
     * main thread scheduler hands it there), which ends the app on a device.
     */
    public List<Throwable> crashes() {
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        return crashes;
    }

    /**
     * Runs the main looper, moving its clock on, while the server and the app's background
     * threads work, until the condition holds; fails after 20 seconds.
     */
    public void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("waited in vain for " + what + "; on " + screen() + ": " + texts() + " " + dialogTexts());
            }
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void waitForScreen(ScreenMgr.Type type) {
        waitFor("screen " + type, () -> screen() == type && view() != null);
    }

    public ScreenMgr.Type screen() {
        ScreenMgr.BackStackItem top = ScreenMgr.getTopItem();
        return top == null ? null : top.type;
    }

    /** The fragment of the screen on top. */
    public Fragment fragment() {
        ScreenMgr.BackStackItem top = ScreenMgr.getTopItem();
        return top == null ? null : activity.getSupportFragmentManager().findFragmentByTag(top.tag);
    }

    public View view() {
        Fragment fragment = fragment();
        return fragment == null ? null : fragment.getView();
    }

    /** The texts shown on the screen on top, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collectTexts(view(), texts);
        return texts;
    }

    /** The texts of the dialog shown last, if it is still showing. */
    public List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** Whether the dialog shown last shows this text (ignoring case). */
    public boolean dialogShows(String text) {
        for (String shown : dialogTexts()) {
            if (shown.equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Taps the shown view whose text this is (ignoring case), on the screen or else in the
     * dialog: the first such text held by a clickable view or a list row (a button's label takes
     * the tap of its button; a title of the same text is passed over).
     */
    public void click(String text) {
        View holder = holderOfText(view(), text);
        if (holder == null && dialog() != null) {
            holder = holderOfText(dialog().getWindow().getDecorView(), text);
        }
        if (holder == null) {
            fail("nothing to tap with \"" + text + "\" on " + screen() + ": " + texts() + " " + dialogTexts());
        }
        tap(holder);
    }

    private static View holderOfText(View root, String text) {
        List<View> found = new ArrayList<>();
        findTexts(root, text, found);
        for (View view : found) {
            for (View v = view; v != null; v = v != root && v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable() || v.getParent() instanceof RecyclerView) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the text in the row of the screen's list that shows rowText (where rows repeat their buttons). */
    public void clickInRow(int listId, String rowText, String text) {
        RecyclerView list = view().findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            List<View> found = new ArrayList<>();
            findTexts(list.getChildAt(i), rowText, found);
            View holder = found.isEmpty() ? null : holderOfText(list.getChildAt(i), text);
            if (holder != null) {
                tap(holder);
                return;
            }
        }
        fail("no \"" + text + "\" beside \"" + rowText + "\" on " + screen() + ": " + texts());
    }

    /** The asset sheet that a poster opens, once it shows. */
    public DialogFragment sheet() {
        waitFor("the asset sheet", () -> shownSheet() != null && shownSheet().getView() != null);
        return shownSheet();
    }

    private DialogFragment shownSheet() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("assetDetailBottomSheet");
    }

    /** A finger down and up in the middle of the view: its touch and click listeners answer. */
    public void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the screen's view with this id (a toolbar icon, a field that opens a list). */
    public void clickView(int id) {
        View view = view().findViewById(id);
        assertNotNull("no view " + id + " on " + screen(), view);
        tap(view);
    }

    /** Clicks the n-th row of the screen's list. */
    public void clickRow(int listId, int position) {
        RecyclerView list = view().findViewById(listId);
        assertNotNull("no list on " + screen(), list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position + " on " + screen(), row);
        tap(row.itemView);
    }

    /** Types into the screen's field with this id. */
    public void type(int fieldId, String text) {
        EditText field = view().findViewById(fieldId);
        assertNotNull("no field " + fieldId + " on " + screen(), field);
        field.setText(text);
    }

    private static void findTexts(View view, String text, List<View> found) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText)
                && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findTexts(group.getChildAt(i), text, found);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText()).trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
