/*
 * Base ViewModel that sends two kinds of analytics through MangoAnalyticsUseCase. Each post method
 * passes the use case's return value and a per-result lambda to nc.b_2.l0, then passes that,
 * together with GlobalScope, to nc.b_2.j0.
 */
package app.result;

import app.channels.f0_2;

import androidx.lifecycle.ViewModel;

import com.cyvoro.vod.data.remote.query.CompletionAnalytics;
import com.cyvoro.vod.data.remote.query.UpdateOnlineAnalytics;
import com.cyvoro.vod.domain.useCases.MangoAnalyticsUseCase;

import kotlinx.coroutines.GlobalScope;

public abstract class AnalyticsViewModel extends ViewModel {
    public final MangoAnalyticsUseCase useCase;

    public AnalyticsViewModel(MangoAnalyticsUseCase mangoAnalyticsUseCase) {
        f0_2.N(mangoAnalyticsUseCase, "mangoAnalyticsUseCase");
        this.useCase = mangoAnalyticsUseCase;
    }

    public final void postCompletion(CompletionAnalytics completionAnalytics) {
        // CompletionResultLambda ignores every result, so completion posts report nothing back to
        // the caller.
        nc.b_2.j0(nc.b_2.l0(this.useCase.postCompletionAnalytics(completionAnalytics), new CompletionResultLambda(2, null)), GlobalScope.INSTANCE);
    }

    /**
     * The callback receives true when the server says the channel has ended, false when the post
     * went through, nothing when it fails; see AnalyticsResultLambda.
     */
    public final void postUpdateOnline(UpdateOnlineAnalytics updateOnlineAnalytics, kotlin.jvm.functions.Function1 callback) {
        // Only the data argument is checked here; callback may be null, which
        // AnalyticsResultLambda tolerates.
        f0_2.N(updateOnlineAnalytics, "data");
        nc.b_2.j0(nc.b_2.l0(this.useCase.postUpdateOnlineAnalytics(updateOnlineAnalytics), new AnalyticsResultLambda(callback, null)), GlobalScope.INSTANCE);
    }
}
