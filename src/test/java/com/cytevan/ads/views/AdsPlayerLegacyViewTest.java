/*
 * Builds AdsPlayerLegacyView with an empty attribute set and calls onFinishInflate as inflation
 * would, then checks its child views and the full-screen toggle. Entering full screen moves the
 * view out of its parent into that parent's parent with MATCH_PARENT size. Leaving full screen
 * puts the view back at its old index with its old layout params object, and the listener hears
 * enter and then exit.
 */
package com.cytevan.ads.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytavex.hss.R;
import com.cytavex.hss.views.HSSPlayerViewListeners;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player view inflated as a layout inflates it, going full screen and back by its button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsPlayerLegacyViewTest {

    @Test
    public void inflatesItsControlsAndTogglesFullScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AdsPlayerLegacyView view = new AdsPlayerLegacyView(app, Robolectric.buildAttributeSet().build());
        view.onFinishInflate();

        assertNotNull(view.findViewById(R.id.k));
        assertTrue(view.findViewById(R.id.l) instanceof SeekBar);
        assertTrue(view.findViewById(R.id.p) instanceof TextView);
        View fullscreenButton = view.findViewById(R.id.g);

        // root holds page, and page holds the view at index 1 between two sibling views, sized 320
        // by 180.
        FrameLayout root = new FrameLayout(app);
        FrameLayout page = new FrameLayout(app);
        root.addView(page);
        page.addView(new View(app));
        FrameLayout.LayoutParams small = new FrameLayout.LayoutParams(320, 180);
        page.addView(view, small);
        page.addView(new View(app));

        List<String> calls = new ArrayList<>();
        view.setOnFullscreenListener(new HSSPlayerViewListeners.OnFullscreenListener() {
            @Override
            public void onEnterFullscreen() {
                calls.add("enter");
            }

            @Override
            public void onExitFullscreen() {
                calls.add("exit");
            }
        });

        fullscreenButton.performClick();
        assertSame(root, view.getParent());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.getLayoutParams().width);
        // The view has left page for root, so page keeps only its two siblings.
        assertEquals(2, page.getChildCount());

        fullscreenButton.performClick();
        assertSame(page, view.getParent());
        // The view returns between its siblings at index 1 with the very same LayoutParams
        // instance.
        assertEquals(1, page.indexOfChild(view));
        assertSame(small, view.getLayoutParams());
        assertEquals("[enter, exit]", calls.toString());
    }
}
