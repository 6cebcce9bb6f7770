/*
 * Holds the web page's address as Compose state, built once from the route argument.
 */
package app.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** The web page route's state: the page's address. */
data class ContentState(
    @JvmField val url: String = "",
)

/**
 * The web page's view model (route `WebViewScreen/{url}`, ScreenRouter case 27; ViewModelSupplier's case 5
 * builds it as `ChannelListViewModel(url)`): the route's address, its slashes sent encoded as %2F.
 */
class ContentViewModel(url: String) : ViewModel() {
    /**
     * Only %2F is turned back into a slash; other escapes stay as they are. For example, a%2Fb
     * becomes a/b.
     */
    @JvmField val contentState: MutableState<ContentState> = mutableStateOf(ContentState(url.replace("%2F", "/")))
}
