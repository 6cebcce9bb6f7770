/*
 * Acts as one Kotlin one-argument function whose branch is picked by index, with every branch
 * sharing one NavController. Index 0 takes a NavGraphBuilder and passes b_2.d0 a route pattern, an
 * argument list or null, and a composable lambda instance for each screen; each lambda wraps a
 * ScreenRouter or RouteContent holding the same controller. Index 1 and the default branch give
 * the controller and a VideoModel or CastModel to SwitchComposables. Index 2 sets up a
 * NavOptionsBuilder so that a navigation pops back to the graph's start route and launches single
 * top.
 */
package app.factory;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavController;
import androidx.navigation.PopUpToBuilder;
import app.tasks2.NavArgumentFactory;
import com.cyvoro.vod.domain.models.CastModel;
import com.cyvoro.vod.domain.models.VideoModel;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.switching.SwitchComposables;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

/**
 * The argument to invoke has a different type in each branch, so a caller must pair the index with
 * the matching object; any other pairing fails at the cast with ClassCastException.
 */
public final class NavHostLambda extends Lambda implements Function1 {
    // Selects which action this lambda performs
    public final int index;
    /**
     * The same controller is handed to every ScreenRouter and RouteContent built in branch 0, and
     * the other branches use it for their own navigation calls.
     */
    public final NavController navigatorHolder;

    public NavHostLambda(NavController navigatorHolder, int index) {
        // Arity 1 tells the Kotlin Lambda base class that this object takes one argument, which
        // matches Function1.
        super(1);
        this.index = index;
        this.navigatorHolder = navigatorHolder;
    }

    /**
     * Every branch returns Unit.INSTANCE, so callers get no data back and rely only on the side
     * effects.
     */
    @Override
    public final Object invoke(Object navGraphBuilder) {
        switch (index) {
            case 0: {
                // Registers every route of the NavHost
                NavGraphBuilder $this$NavHost = (NavGraphBuilder) navGraphBuilder;

                // Each call passes the builder, the pattern, an argument list or null, a null, a
                // composable lambda instance and a trailing int. Every lambda instance is created
                // with tracked set to true and its own key, and no two routes share a key.
                com.android.manifmerger.b_2.d0($this$NavHost, "HomeScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        1670261279, true, new ScreenRouter(this.navigatorHolder, 17)
                ), 126);


                // ScreenRouter indices do not follow route order (17 for HomeScreen, 23 here), so
                // look up a screen by its index and not by its position in this list.
                com.android.manifmerger.b_2.d0($this$NavHost, "CatchupScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -2067085226, true, new ScreenRouter(this.navigatorHolder, 23)
                ), 126);

                // The names isRadio and channelID match the two placeholders in the pattern below.
                // RouteContent index 0 reads the same two keys from the back stack entry, so all
                // three spellings must change together.
                List listOf = CollectionsKt.listOf(new NamedNavArgument[]{NavArgumentFactory.argument("isRadio", NavTransitionFunction.IS_RADIO_ARG_BUILDER), NavArgumentFactory.argument("channelID", NavTransitionFunction.CHANNEL_ID_ARG_BUILDER)});

                // Routes that get an argument list pass 124 as the final value, while routes that
                // pass null pass 126.
                com.android.manifmerger.b_2.d0($this$NavHost, "LiveScreen/{isRadio}/{channelID}", listOf, null, ComposableLambdaKt.composableLambdaInstance(
                        -1803388201, true, new RouteContent(this.navigatorHolder, 0)
                ), 124);

                // ShowScreen, MyProfileScreen, MyAccountScreen and SettingsScreen use RouteContent
                // indices 1 to 4. Each of those builds its screen from view models resolved inside
                // RouteContent.Content.
                com.android.manifmerger.b_2.d0($this$NavHost, "ShowScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -1539691176, true, new RouteContent(this.navigatorHolder, 1)
                ), 126);



                com.android.manifmerger.b_2.d0($this$NavHost, "MyProfileScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -1275994151, true, new RouteContent(this.navigatorHolder, 2)
                ), 126);


                com.android.manifmerger.b_2.d0($this$NavHost, "MyAccountScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -1012297126, true, new RouteContent(this.navigatorHolder, 3)
                ), 126);



                com.android.manifmerger.b_2.d0($this$NavHost, "SettingsScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -748600101, true, new RouteContent(this.navigatorHolder, 4)
                ), 126);


                com.android.manifmerger.b_2.d0($this$NavHost, "DeleteAccountScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -484903076, true, new ScreenRouter(this.navigatorHolder, 9)
                ), 126);



                com.android.manifmerger.b_2.d0($this$NavHost, "MyDownloadShowScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -221206051, true, new ScreenRouter(this.navigatorHolder, 10)
                ), 126);

                // showID uses the download builder here. ShowDetailScreen and RadioDetailScreen
                // also declare an argument named showID, but each uses its own builder constant.
                List listOf2 = CollectionsKt.listOf(NavArgumentFactory.argument("showID", NavRouteBuilder.DOWNLOAD_SHOW_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "MyDownloadVideoScreen/{showID}", listOf2, null, ComposableLambdaKt.composableLambdaInstance(
                        42490974, true, new ScreenRouter(this.navigatorHolder, 11)
                ), 124);


                com.android.manifmerger.b_2.d0($this$NavHost, "MyDownloadShowScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -1976702748, true, new ScreenRouter(this.navigatorHolder, 12)
                ), 126);


                // downloadID is the only argument of FullDownloadedVideoScreen, and it fills the
                // single placeholder in that pattern.
                List listOf3 = CollectionsKt.listOf(NavArgumentFactory.argument("downloadID", NavRouteBuilder.DOWNLOAD_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "FullDownloadedVideoScreen/{downloadID}", listOf3, null, ComposableLambdaKt.composableLambdaInstance(
                        -1713005723, true, new ScreenRouter(this.navigatorHolder, 13)
                ), 124);


                com.android.manifmerger.b_2.d0($this$NavHost, "MyFavoritesScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -1449308698, true, new ScreenRouter(this.navigatorHolder, 14)
                ), 126);


                com.android.manifmerger.b_2.d0($this$NavHost, "MyHistoryScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -1185611673, true, new ScreenRouter(this.navigatorHolder, 15)
                ), 126);


                com.android.manifmerger.b_2.d0($this$NavHost, "MyPlaylistScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -921914648, true, new ScreenRouter(this.navigatorHolder, 16)
                ), 126);


                List listOf4 = CollectionsKt.listOf(NavArgumentFactory.argument("playlistID", NavRouteBuilder.PLAYLIST_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "MyPlaylistVideoScreen/{playlistID}", listOf4, null, ComposableLambdaKt.composableLambdaInstance(
                        -658217623, true, new ScreenRouter(this.navigatorHolder, 18)
                ), 124);


                com.android.manifmerger.b_2.d0($this$NavHost, "HelpScreen", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -394520598, true, new ScreenRouter(this.navigatorHolder, 19)
                ), 126);


                List listOf5 = CollectionsKt.listOf(NavArgumentFactory.argument("isCatchup", NavRouteBuilder.IS_CATCHUP_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "SearchScreen/{isCatchup}", listOf5, null, ComposableLambdaKt.composableLambdaInstance(
                        -130823573, true, new ScreenRouter(this.navigatorHolder, 20)
                ), 124);


                // Routes with two or more arguments wrap them in a NamedNavArgument array before
                // listOf, while single-argument routes pass the one argument straight in.
                List listOf6 = CollectionsKt.listOf(new NamedNavArgument[]{NavArgumentFactory.argument("showID", NavRouteBuilder.SHOW_DETAIL_SHOW_ID_ARG_BUILDER), NavArgumentFactory.argument("seasonID", NavRouteBuilder.SHOW_DETAIL_SEASON_ID_ARG_BUILDER)});

                com.android.manifmerger.b_2.d0($this$NavHost, "ShowDetailScreen/{showID}/{seasonID}", listOf6, null, ComposableLambdaKt.composableLambdaInstance(
                        132873452, true, new ScreenRouter(this.navigatorHolder, 21)
                ), 124);


                List listOf7 = CollectionsKt.listOf(NavArgumentFactory.argument("videoID", NavRouteBuilder.VIDEO_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "FullVideoScreen/{videoID}", listOf7, null, ComposableLambdaKt.composableLambdaInstance(
                        396570477, true, new ScreenRouter(this.navigatorHolder, 22)
                ), 124);


                List listOf8 = CollectionsKt.listOf(new NamedNavArgument[]{NavArgumentFactory.argument("showID", NavRouteBuilder.RADIO_DETAIL_SHOW_ID_ARG_BUILDER), NavArgumentFactory.argument("seasonID", NavRouteBuilder.RADIO_DETAIL_SEASON_ID_ARG_BUILDER)});

                com.android.manifmerger.b_2.d0($this$NavHost, "RadioDetailScreen/{showID}/{seasonID}", listOf8, null, ComposableLambdaKt.composableLambdaInstance(
                        1902937731, true, new ScreenRouter(this.navigatorHolder, 24)
                ), 124);


                List listOf9 = CollectionsKt.listOf(NavArgumentFactory.argument("castID", NavRouteBuilder.CAST_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "CastDetailScreen/{castID}", listOf9, null, ComposableLambdaKt.composableLambdaInstance(
                        -2128332540, true, new ScreenRouter(this.navigatorHolder, 25)
                ), 124);


                // Five arguments are listed in the same order as the five placeholders in the
                // LoadMoreScreen pattern. They come from the NavTransitionFunction builders, as
                // LiveScreen's do.
                List listOf10 = CollectionsKt.listOf(new NamedNavArgument[]{NavArgumentFactory.argument("blockID", NavTransitionFunction.BLOCK_ID_ARG_BUILDER), NavArgumentFactory.argument("api", NavTransitionFunction.API_ARG_BUILDER), NavArgumentFactory.argument("title", NavTransitionFunction.TITLE_ARG_BUILDER), NavArgumentFactory.argument("carouselType", NavTransitionFunction.CAROUSEL_TYPE_ARG_BUILDER), NavArgumentFactory.argument("imageRatio", NavTransitionFunction.IMAGE_RATIO_ARG_BUILDER)});

                com.android.manifmerger.b_2.d0($this$NavHost, "LoadMoreScreen/{blockID}/{api}/{title}/{carouselType}/{imageRatio}", listOf10, null, ComposableLambdaKt.composableLambdaInstance(
                        -1864635515, true, new ScreenRouter(this.navigatorHolder, 26)
                ), 124);


                // WebViewScreen and GameScreen both declare an argument named url, each with a
                // different builder constant.
                List listOf11 = CollectionsKt.listOf(NavArgumentFactory.argument("url", NavTransitionFunction.WEB_VIEW_URL_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "WebViewScreen/{url}", listOf11, null, ComposableLambdaKt.composableLambdaInstance(
                        -1600938490, true, new ScreenRouter(this.navigatorHolder, 27)
                ), 124);

                com.android.manifmerger.b_2.d0($this$NavHost, "SolnoLio", null, null, ComposableLambdaKt.composableLambdaInstance(
                        -1337241465, true, new ScreenRouter(this.navigatorHolder, 28)
                ), 126);


                List listOf12 = CollectionsKt.listOf(NavArgumentFactory.argument("url", NavTransitionFunction.GAME_URL_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "GameScreen/{url}", listOf12, null, ComposableLambdaKt.composableLambdaInstance(
                        -1073544440, true, new ScreenRouter(this.navigatorHolder, 29)
                ), 124);


                return Unit.INSTANCE;
            }
            case 1: {
                // This branch needs a VideoModel argument; any other type makes the cast throw.
                VideoModel video = (VideoModel) navGraphBuilder;
                SwitchComposables.openVideo(this.navigatorHolder, video);
                return Unit.INSTANCE;
            }
            case 2: {
                // The argument here is the NavOptionsBuilder that is being configured for one
                // navigation.
                NavOptionsBuilder $this$navigate = (NavOptionsBuilder) navGraphBuilder;
                // Pop back to the graph's start destination, saving its state
                String startRoute = this.navigatorHolder.getGraph().getStartDestinationRoute();
                // When the graph has no start route string, the pop step is skipped and only
                // launchSingleTop is set below.
                if (startRoute != null) {
                    // A start route made only of whitespace is rejected with
                    // IllegalArgumentException before it reaches popUpTo.
                    if (StringsKt.isBlank(startRoute)) {
                        throw new IllegalArgumentException("Cannot pop up to an empty route".toString());
                    }
                    $this$navigate.popUpTo(startRoute, popUpToBuilder -> {
                    // -1 clears any id target, so popping is matched by route alone.
                    // saveState is turned on so the state of the popped destinations can be
                    // restored later; inclusive stays false, which keeps the start destination on
                    // the stack.
                    popUpToBuilder.setSaveState(true);
                    return kotlin.Unit.INSTANCE;
                    });
                }
                // Turned on so reselecting this destination does not push another copy.
                $this$navigate.setLaunchSingleTop(true);
                return Unit.INSTANCE;
            }
            default:
                // Every index other than 0, 1 and 2 lands here, so the argument must be a
                // CastModel.
                SwitchComposables.openCast(this.navigatorHolder, (CastModel) navGraphBuilder);
                return Unit.INSTANCE;
        }
    }
}
