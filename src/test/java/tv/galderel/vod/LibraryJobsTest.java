package tv.galderel.vod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.cyvoro.vod.R;
import tv.galderel.server.DeodServer;
import tv.galderel.vod.fragments.ScreenMgr;

/**
 * The older VOD app's library, signed in, against DeodServer: a movie added to a playlist made for
 * it and another to the favourites from the asset sheet, the library listing both, the playlist
 * opened with its movie and renamed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DeodApplication.class)
public class LibraryJobsTest {

    private DeodApp app;

    @After
    public void stopApp() {
        if (app != null) {
            app.stop();
        }
    }

    private void tapPoster(int n) {
        RecyclerView grid = app.view().findViewById(R.id.rvPosterGrid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View row = grid.findViewHolderForAdapterPosition(n).itemView;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Touches the list row that shows this text (the library's rows act on a touch, not a click). */
    private void touchRow(String text) {
        View view = find(app.view(), text);
        assertTrue("no row \"" + text + "\" on " + app.screen() + ": " + app.texts(), view != null);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View sheet() {
        DialogFragment sheet = (DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("assetDetailBottomSheet");
        app.waitFor("the asset sheet", () -> sheet != null && sheet.getView() != null);
        return sheet.getView();
    }

    private void myLibrary() {
        ScreenMgr.getInstance().navigate(ScreenMgr.Type.MY_ACCOUNT, null, false);
        app.waitForScreen(ScreenMgr.Type.MY_ACCOUNT);
        app.click("My playlists");
        app.waitForScreen(ScreenMgr.Type.MY_LIBRARY);
    }

    @Test
    public void moviesGoToANewPlaylistAndTheFavouritesWhichTheLibraryListsAndThePlaylistIsRenamed() throws Exception {
        DeodServer server = DeodServer.start();
        server.addAccount("dee@example.com", "pass11");
        app = ProfileJobsTest.signedInHome(server, "dee@example.com", "pass11");
        app.click("Movies");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        tapPoster(1);
        sheet().findViewById(R.id.btnAdd).performClick();
        app.waitForScreen(ScreenMgr.Type.ADD_TO_MY_PLAYLIST);
        touchRow("Create playlist");
        ((TextView) app.dialog().findViewById(R.id.etContent)).setText("Evenings");
        app.click("Save");
        app.waitFor("the new playlist", () -> app.texts().contains("Evenings"));
        touchRow("Evenings");
        app.waitForScreen(ScreenMgr.Type.VOD_COLLECTION);
        tapPoster(0);
        sheet().findViewById(R.id.btnFavorite).performClick();

        myLibrary();
        app.waitFor("the favourite", () -> app.texts().contains("The Long Road"));
        assertTrue(app.texts().contains("Evenings"));
        touchRow("Evenings");
        app.waitForScreen(ScreenMgr.Type.MY_PLAYLIST);
        assertTrue(app.texts().contains("Night Train"));

        app.click("Edit");
        TextView title = app.view().findViewById(R.id.titleEdit);
        title.setText("Late evenings");
        app.click("Done");
        app.waitFor("the playlist saved", () -> title.getVisibility() == View.GONE);
        assertTrue(app.texts().contains("Late evenings"));
        ScreenMgr.getInstance().goBack();
        myLibrary();
        app.waitFor("the renamed playlist", () -> app.texts().contains("Late evenings"));
        assertFalse(app.texts().contains("Evenings"));
    }
}
