/*
 * Wraps one of two composable calls as a two-argument function that a composer invokes with itself
 * and an int. kind picks the target: 0 routes to f8.f_2.T and any other value routes to
 * com.android.manifmerger.a_2.j. Both receive the same navigation controller, page state, event
 * callback and flag values.
 */
package app.showdetail;

public final class ComposeContentLambda extends mi.k_2 implements li.n_2 {
    /**
     * Only compared against 0, and the constructor does not check the value.
     */
    public final int kind;

    public final ShowDetailPageState state;
    public final androidx.navigation.NavHostController viewModel;
    public final int changedFlags;
    public final int defaultFlags;
    public final li.k_2 onEvent;

    public ComposeContentLambda(androidx.navigation.NavHostController viewModel, ShowDetailPageState showDetailPageState, li.k_2 function1Type, int changedFlags, int defaultFlags, int kind) {
        super(2);
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = showDetailPageState;
        this.onEvent = function1Type;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
    /**
     * changedFlags is ORed with 1 before H receives it, so 6 becomes 7 and 7 stays 7. defaultFlags
     * passes through unchanged.
     */
    public final void render(androidx.compose.runtime.Composer composerProvider, int n) {
        switch (this.kind) {
            default:
                androidx.navigation.NavHostController navigatorHolder = this.viewModel;
                ShowDetailPageState showDetailPageState = this.state;
                li.k_2 function1Type = this.onEvent;
                int n2 = s0.u_2.H(this.changedFlags | 1);
                int n3 = this.defaultFlags;
                com.android.manifmerger.a_2.j(navigatorHolder, showDetailPageState, function1Type, composerProvider, n2, n3);
                return;
            case 0:
                break;
        }
        androidx.navigation.NavHostController navigatorHolder = this.viewModel;
        ShowDetailPageState showDetailPageState = this.state;
        li.k_2 function1Type = this.onEvent;
        int n4 = s0.u_2.H(this.changedFlags | 1);
        int n5 = this.defaultFlags;
        f8.f_2.T(navigatorHolder, showDetailPageState, function1Type, composerProvider, n4, n5);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Both switch branches make the same render call, because render does the kind dispatch
        // itself. The composer comes from the first argument and the second argument is unboxed
        // from Number.
        zh.q_2 unitValue = zh.q_2.a;
        switch (this.kind) {
            default:
                this.render((androidx.compose.runtime.Composer)object, ((Number)object2).intValue());
                return unitValue;
            case 0:
                break;
        }
        this.render((androidx.compose.runtime.Composer)object, ((Number)object2).intValue());
        return unitValue;
    }
}
