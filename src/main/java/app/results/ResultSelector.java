/*
 * Picks one ResultItem from a session response. It returns null when the response is null or not
 * valid, and the only item when there is exactly one. Otherwise it returns the first item when
 * hints.position is 0 and the second item for any other position.
 */
package app.results;

import kotlin.jvm.internal.Intrinsics;

import collections.CollectionUtils;

import items.ResultItem;

import java.util.List;

import app.cast.session.SessionResponse;

import app.tasks2.ResultHelper;
import app.tasks2.ResultHints;

public final class ResultSelector {

    /**
     * Built with this selector as its argument when the selector is created.
     */
    public final ResultHelper helper = new ResultHelper(this);

    public static ResultItem selectItem(SessionResponse sessionResponse, ResultHints hints) {
        Intrinsics.checkNotNullParameter(hints, "hints");
        if (sessionResponse != null && sessionResponse.isValid()) {
            List<ResultItem> items = sessionResponse.items;
            // Lists of any size other than one fall through to the position check.
            List<ResultItem> list = items.size() == 1 ? items : null;
            if (list != null) {
                return (ResultItem) CollectionUtils.single((List) list);
            }
            if (hints.position == 0) {
                return (ResultItem) items.get(0);
            }
            ResultItem item = (ResultItem) items.get(1);
            if (item == null) {
                return null;
            }
            return item;
        }
        return null;
    }
}
