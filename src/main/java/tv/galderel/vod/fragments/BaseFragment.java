/*
 * Base for the app's fragments that keeps shown, refreshing, ready and released flags behind
 * simple setters and getters, and numbers each instance from a static counter; init and pause are
 * empty hooks that subclasses may override.
 */
package tv.galderel.vod.fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    private static long nextId = 0;

    private boolean released = false;
    private boolean visible = false;
    private boolean refreshing = false;
    private boolean ready = false;
    /**
     * Taken from the shared static counter as each instance is constructed, so ids run 0, 1, 2 in
     * creation order within the process.
     */
    protected long instanceId = nextId++;

    public String getClassName() {
        return getClass().getName();
    }

    public void init() {
    }

    public void pause() {
    }

    public boolean isShown() {
        return visible;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isReady() {
        return ready;
    }

    public void hide() {
        visible = false;
    }

    public void stopRefreshing() {
        refreshing = false;
    }

    public void show() {
        visible = true;
    }

    public void markReady() {
        ready = true;
    }

    public void release() {
        released = true;
    }
}
