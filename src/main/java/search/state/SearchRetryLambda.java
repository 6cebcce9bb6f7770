/*
 * Zero-argument callback bound to a SearchController and an index. Invoking it calls
 * controller.retry() and returns UnitValue.INSTANCE.
 */
package search.state;

import core.UnitValue;

import functions.Factory;

import lambdas.Lambda;

public final class SearchRetryLambda extends Lambda implements Factory {
    public final int index;
    public final SearchController owner;

    /**
     * super(0) declares arity zero, and index is stored only to pick a switch branch in invoke.
     */
    public SearchRetryLambda(SearchController searchController, int index) {
        super(0);
        this.index = index;
        this.owner = searchController;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        SearchController controller = this.owner;
        // Any int is accepted: 0 takes the first outer case and every other value takes the
        // default, with identical effects.
        int selector = this.index;
        // Every variant ends in a retry on the controller.
        switch (selector) {
            case 0:
                switch (selector) {
                    case 0:
                        controller.retry();
                        break;
                    default:
                        controller.retry();
                        break;
                }
                return unit;
            default:
                switch (selector) {
                    case 0:
                        controller.retry();
                        break;
                    default:
                        controller.retry();
                        break;
                }
                return unit;
        }
    }
}
