package tv.galderel.vod;

import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A finger's tap on the shown text: rows that act on a touch rather than a click take it too. */
final class Taps {

    static void tap(DeodApp app, String text) {
        View view = find(app.activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("no \"" + text + "\" on " + app.screen() + ": " + app.texts());
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = app.activity.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the shown text in the list row that shows rowText (its own button, where rows repeat them). */
    static void clickInRow(DeodApp app, int listId, String rowText, String text) {
        androidx.recyclerview.widget.RecyclerView list = app.view().findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, rowText) != null) {
                View view = find(row, text);
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (view != null) {
                    view.performClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        fail("no \"" + text + "\" beside \"" + rowText + "\" on " + app.screen() + ": " + app.texts());
    }

    /** Clicks the shown text that sits in a clickable holder (a button's label, not a title of the same words). */
    static void clickButton(DeodApp app, String text) {
        List<View> found = new ArrayList<>();
        findAll(app.view(), text, found);
        for (View view : found) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view.isClickable()) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no button \"" + text + "\" on " + app.screen() + ": " + app.texts());
    }

    private static void findAll(View view, String text, List<View> found) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equalsIgnoreCase(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
