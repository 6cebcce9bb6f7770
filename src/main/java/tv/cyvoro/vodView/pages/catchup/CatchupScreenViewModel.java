/*
 * Holds the state behind the catch-up screen and starts loading it as soon as it is built. The
 * constructor fills three parallel lists for the last seven days: a date key, a weekday name and
 * nothing else per day. It then hands the view-model scope and this instance to
 * LoadCatchupContinuation. reload() passes the same scope to ReloadCatchupContinuation. The two
 * getters expose the item and episode lists by casting their stored values.
 */
package tv.cyvoro.vodView.pages.catchup;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import l0.p1_2;
import l0.p3_2;
import l0.r1_2;

import stateutil.StateFactory;

import wb.a_2;

import catchuptasks.LoadCatchupContinuation;
import catchuptasks.ReloadCatchupContinuation;

@SuppressLint("MutableCollectionMutableState")
public final class CatchupScreenViewModel extends ViewModel {
    public final Application application;
    public final r1_2 isLoading = c_2.n0(Boolean.TRUE, p3_2.a);
    public final r1_2 showError = c_2.n0(Boolean.FALSE, p3_2.a);
    public final r1_2 searchQuery = c_2.n0("", p3_2.a);
    public final r1_2 catchupItems = StateFactory.createListState(p3_2.a);
    public final p1_2 selectedTab = f_2.F(1);
    public final r1_2 showDatePicker = c_2.n0(Boolean.FALSE, p3_2.a);
    public final r1_2 selectedDayLabel = c_2.n0("Today", p3_2.a);
    public final r1_2 selectedDate = c_2.n0("", p3_2.a);
    public final p1_2 page = f_2.F(0);
    public final p1_2 scrollIndex = f_2.F(0);
    public final p1_2 loadedCount = f_2.F(0);
    public final r1_2 episodes = StateFactory.createListState(p3_2.a);
    public final r1_2 dateKeys = StateFactory.createListState(p3_2.a);
    public final r1_2 dayNames = StateFactory.createListState(p3_2.a);
    public final r1_2 filters = StateFactory.createListState(p3_2.a);
    public final r1_2 cache = c_2.n0(new HashMap(), p3_2.a);

    public CatchupScreenViewModel(Application application) {
        this.application = application;
        // Keys are year-month-day with zero padding, so a day of the fourth month is written with
        // "04".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // "EEEE" yields the full weekday name in the default locale, for example "Monday".
        final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("EEEE");
        r1_2 mutableState = this.selectedDayLabel;
        // The "Today" starting value of selectedDayLabel is replaced here with today's weekday
        // name.
        String format = simpleDateFormat2.format(getDateDaysAgo(0));
        mutableState.setValue(format);
        // Date keys and day names for the last seven days, today first.
        for (int i = 0; i < 7; i++) {
            String format2 = simpleDateFormat.format(getDateDaysAgo(i));
            ((ArrayList) this.dateKeys.getValue()).add(format2);
            ((ArrayList) this.dayNames.getValue()).add(simpleDateFormat2.format(getDateDaysAgo(i)));
        }
        // Loading is started only after the loop, so dateKeys and dayNames already hold all seven
        // entries, indexed the same way, with index 0 for today.
        a_2.c0(ViewModelKt.getViewModelScope(this), null, 0, new LoadCatchupContinuation(this, null), 3);
    }

    /**
     * Subtracting through Calendar rolls over month and year ends, and the time of day stays as
     * now; for example, 0 gives the current moment and 1 gives the same clock time yesterday.
     */
    public static Date getDateDaysAgo(int i) {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_YEAR, -i);
        Date time = instance.getTime();
        return time;
    }

    public final void reload() {
        a_2.c0(ViewModelKt.getViewModelScope(this), null, 0, new ReloadCatchupContinuation(this, null), 3);
    }

    public final ArrayList getCatchupItems() {
        return (ArrayList) this.catchupItems.getValue();
    }

    public final ArrayList getEpisodes() {
        return (ArrayList) this.episodes.getValue();
    }
}
