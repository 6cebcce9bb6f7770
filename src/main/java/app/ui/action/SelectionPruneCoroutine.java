/*
 * Coroutine body that runs once and completes without suspending. When f0_2.G holds between the
 * transition's current value from b() and the value held in its state c, it hands every
 * NavBackStackEntry in the items state to $this_SelectMultiMedia.b().b. It then removes from the
 * shared map every key not equal to the id of the entry in c. create copies the four captured
 * values into a fresh instance for each start, and invoke builds one and runs invokeSuspend with
 * unit.
 */
package app.ui.action;

import app.channels.f0_2;

import kotlin.ResultKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import u.u1_2;

public final class SelectionPruneCoroutine extends fi.i_2 implements li.n_2 {
    public final u1_2 $selectedAdapter;
    public final Map $selectMultiMedia;
    public final State $items$delegate;
    public final EntryNavigator $this_SelectMultiMedia;

    public SelectionPruneCoroutine(u1_2 selectedAdapter, Map selectMultiMedia, State itemsDelegate,
            EntryNavigator navigator, di.e_2 continuation) {
        super(2, continuation);
        this.$selectedAdapter = selectedAdapter;
        this.$selectMultiMedia = selectMultiMedia;
        this.$items$delegate = itemsDelegate;
        this.$this_SelectMultiMedia = navigator;
    }

    @Override
    public final di.e_2 create(Object object0, di.e_2 continuation) {
        return new SelectionPruneCoroutine(this.$selectedAdapter, this.$selectMultiMedia, this.$items$delegate,
                this.$this_SelectMultiMedia, continuation);
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        SelectionPruneCoroutine coroutine = (SelectionPruneCoroutine) this.create((sk.a0_2) object0,
                (di.e_2) object1);
        zh.q_2 unit = zh.q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        ei.a_2 coroutineSingletons0 = ei.a_2.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state is touched.
        ResultKt.throwOnFailure(object0);
        u1_2 transitionState = this.$selectedAdapter;
        Object current = transitionState.b();
        MutableState target = transitionState.c;
        // Once the transition has settled, mark visible entries complete and drop stale entries.
        if (f0_2.G(current, target.getValue())) {
            for (androidx.navigation.NavBackStackEntry entry : (List<androidx.navigation.NavBackStackEntry>) this.$items$delegate.getValue()) {
                this.$this_SelectMultiMedia.b().b(entry);
            }
            LinkedHashMap linkedHashMap0 = new LinkedHashMap<>();
            Map selectMultiMedia = this.$selectMultiMedia;
            for (Map.Entry entry : (Set<Map.Entry>) selectMultiMedia.entrySet()) {
                // The value of target is cast to NavBackStackEntry for each map entry checked, so
                // c must hold one whenever the map is non-empty.
                if (!f0_2.G(entry.getKey(), ((androidx.navigation.NavBackStackEntry) target.getValue()).getId())) {
                    linkedHashMap0.put(entry.getKey(), entry.getValue());
                }
            }
            // Keys are collected first and removed in a second pass, because removing from a map
            // while iterating its own entrySet throws ConcurrentModificationException in the
            // standard java.util maps.
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap0.entrySet()) {
                selectMultiMedia.remove(entry.getKey());
            }
        }
        return zh.q_2.a;
    }
}
