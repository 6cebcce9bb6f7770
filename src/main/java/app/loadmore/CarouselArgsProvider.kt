/*
 * Builds the load-more route's CarouselViewModel from five carousel strings and the app module's
 * load-more use case, creating a new view model each time it is invoked.
 */
package app.loadmore

import androidx.lifecycle.ViewModel
import com.cyvoro.vod.MyApplication

/** ScreenRouter's view-model factory of the load-more route: the carousel's five arguments. */
class CarouselArgsProvider(
    private val blockID: String,
    private val api: String,
    private val title: String,
    private val carouselType: String,
    private val imageRatio: String,
) : () -> ViewModel {
    /**
     * Each call asks MyApplication.appModule for the use case again, so whatever it returns goes
     * into that one view model.
     */
    override fun invoke(): ViewModel =
        app.carousel.CarouselViewModel(blockID, api, title, carouselType, imageRatio, MyApplication.appModule.provideDynamicApiForLoadMoreUseCase())
}
