package app.factory;

import app.navigation.NavArgument;
import app.navigation.NavGraphBuilder;
import app.navigation.NavOptionsBuilder;
import app.navigation.NavigatorHolder;
import app.navigation.PopUpToBuilder;
import app.tasks2.NavArgumentFactory;
import com.cyvoro.vod.domain.models.CastModel;
import com.cyvoro.vod.domain.models.VideoModel;
import app.composable.ComposableLambda;
import app.switching.SwitchComposables;
import java.util.List;
import app.functions.Function1Type;
import app.lambdas.Lambda;
import app.text.StringUtils;
import app.utils.ComposeUtilsKt;
import app.core.UnitValue;

/**
 * A single lambda class whose behaviour is picked by index: 0 builds the NavHost graph, 1 opens a
 * video, 2 configures navigate options, and anything else opens a cast entry.
 */
public final class NavHostLambda extends Lambda implements Function1Type {
    // Selects which action this lambda performs
    public final int index;
    public final NavigatorHolder navigatorHolder;

    public NavHostLambda(NavigatorHolder navigatorHolder, int index) {
        // The 1 is the arity given to Lambda and matches the single argument of invoke.
        super(1);
        this.index = index;
        this.navigatorHolder = navigatorHolder;
    }

    @Override
    public final Object invoke(Object navGraphBuilder) {
        switch (index) {
            case 0: {
                // Registers every route of the NavHost
                NavGraphBuilder $this$NavHost = (NavGraphBuilder) navGraphBuilder;

                // The trailing 126 and 124 look like default-argument masks; routes that pass an
                // argument list use 124, so that list is not treated as defaulted.
                com.android.manifmerger.b_2.d0($this$NavHost, "HomeScreen", null, null, new ComposableLambda(
                        1670261279, new ScreenContent(this.navigatorHolder, 17), true
                ), 126);


                com.android.manifmerger.b_2.d0($this$NavHost, "CatchupScreen", null, null, new ComposableLambda(
                        -2067085226, new ScreenContent(this.navigatorHolder, 23), true
                ), 126);

                // The argument names must match the {isRadio} and {channelID} placeholders in the
                // route below, which RouteContent case 0 reads back by those names.
                List listOf = ComposeUtilsKt.listOf(new NavArgument[]{NavArgumentFactory.argument("isRadio", NavTransitionFunction.IS_RADIO_ARG_BUILDER), NavArgumentFactory.argument("channelID", NavTransitionFunction.CHANNEL_ID_ARG_BUILDER)});

                // RouteContent index 0 reads both arguments from the back stack entry.
                com.android.manifmerger.b_2.d0($this$NavHost, "LiveScreen/{isRadio}/{channelID}", listOf, null, new ComposableLambda(
                        -1803388201, new RouteContent(this.navigatorHolder, 0), true
                ), 124);

                com.android.manifmerger.b_2.d0($this$NavHost, "ShowScreen", null, null, new ComposableLambda(
                        -1539691176, new RouteContent(this.navigatorHolder, 1), true
                ), 126);



                com.android.manifmerger.b_2.d0($this$NavHost, "MyProfileScreen", null, null, new ComposableLambda(
                        -1275994151, new RouteContent(this.navigatorHolder, 2), true
                ), 126);


                com.android.manifmerger.b_2.d0($this$NavHost, "MyAccountScreen", null, null, new ComposableLambda(
                        -1012297126, new RouteContent(this.navigatorHolder, 3), true
                ), 126);



                com.android.manifmerger.b_2.d0($this$NavHost, "SettingsScreen", null, null, new ComposableLambda(
                        -748600101, new RouteContent(this.navigatorHolder, 4), true
                ), 126);


                com.android.manifmerger.b_2.d0($this$NavHost, "DeleteAccountScreen", null, null, new ComposableLambda(
                        -484903076, new ScreenContent(this.navigatorHolder, 9), true
                ), 126);



                // The route string MyDownloadShowScreen is registered again further down with a
                // different content lambda.
                com.android.manifmerger.b_2.d0($this$NavHost, "MyDownloadShowScreen", null, null, new ComposableLambda(
                        -221206051, new ScreenContent(this.navigatorHolder, 10), true
                ), 126);

                List listOf2 = ComposeUtilsKt.singletonList(NavArgumentFactory.argument("showID", NavRouteBuilder.DOWNLOAD_SHOW_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "MyDownloadVideoScreen/{showID}", listOf2, null, new ComposableLambda(
                        42490974, new ScreenContent(this.navigatorHolder, 11), true
                ), 124);


                // This repeats the MyDownloadShowScreen route already registered above, now with
                // ScreenContent index 12.
                com.android.manifmerger.b_2.d0($this$NavHost, "MyDownloadShowScreen", null, null, new ComposableLambda(
                        -1976702748, new ScreenContent(this.navigatorHolder, 12), true
                ), 126);


                List listOf3 = ComposeUtilsKt.singletonList(NavArgumentFactory.argument("downloadID", NavRouteBuilder.DOWNLOAD_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "FullDownloadedVideoScreen/{downloadID}", listOf3, null, new ComposableLambda(
                        -1713005723, new ScreenContent(this.navigatorHolder, 13), true
                ), 124);


                com.android.manifmerger.b_2.d0($this$NavHost, "MyFavoritesScreen", null, null, new ComposableLambda(
                        -1449308698, new ScreenContent(this.navigatorHolder, 14), true
                ), 126);


                com.android.manifmerger.b_2.d0($this$NavHost, "MyHistoryScreen", null, null, new ComposableLambda(
                        -1185611673, new ScreenContent(this.navigatorHolder, 15), true
                ), 126);


                com.android.manifmerger.b_2.d0($this$NavHost, "MyPlaylistScreen", null, null, new ComposableLambda(
                        -921914648, new ScreenContent(this.navigatorHolder, 16), true
                ), 126);


                List listOf4 = ComposeUtilsKt.singletonList(NavArgumentFactory.argument("playlistID", NavRouteBuilder.PLAYLIST_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "MyPlaylistVideoScreen/{playlistID}", listOf4, null, new ComposableLambda(
                        -658217623, new ScreenContent(this.navigatorHolder, 18), true
                ), 124);


                com.android.manifmerger.b_2.d0($this$NavHost, "HelpScreen", null, null, new ComposableLambda(
                        -394520598, new ScreenContent(this.navigatorHolder, 19), true
                ), 126);


                List listOf5 = ComposeUtilsKt.singletonList(NavArgumentFactory.argument("isCatchup", NavRouteBuilder.IS_CATCHUP_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "SearchScreen/{isCatchup}", listOf5, null, new ComposableLambda(
                        -130823573, new ScreenContent(this.navigatorHolder, 20), true
                ), 124);


                List listOf6 = ComposeUtilsKt.listOf(new NavArgument[]{NavArgumentFactory.argument("showID", NavRouteBuilder.SHOW_DETAIL_SHOW_ID_ARG_BUILDER), NavArgumentFactory.argument("seasonID", NavRouteBuilder.SHOW_DETAIL_SEASON_ID_ARG_BUILDER)});

                com.android.manifmerger.b_2.d0($this$NavHost, "ShowDetailScreen/{showID}/{seasonID}", listOf6, null, new ComposableLambda(
                        132873452, new ScreenContent(this.navigatorHolder, 21), true
                ), 124);


                List listOf7 = ComposeUtilsKt.singletonList(NavArgumentFactory.argument("videoID", NavRouteBuilder.VIDEO_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "FullVideoScreen/{videoID}", listOf7, null, new ComposableLambda(
                        396570477, new ScreenContent(this.navigatorHolder, 22), true
                ), 124);


                List listOf8 = ComposeUtilsKt.listOf(new NavArgument[]{NavArgumentFactory.argument("showID", NavRouteBuilder.RADIO_DETAIL_SHOW_ID_ARG_BUILDER), NavArgumentFactory.argument("seasonID", NavRouteBuilder.RADIO_DETAIL_SEASON_ID_ARG_BUILDER)});

                com.android.manifmerger.b_2.d0($this$NavHost, "RadioDetailScreen/{showID}/{seasonID}", listOf8, null, new ComposableLambda(
                        1902937731, new ScreenContent(this.navigatorHolder, 24), true
                ), 124);


                List listOf9 = ComposeUtilsKt.singletonList(NavArgumentFactory.argument("castID", NavRouteBuilder.CAST_ID_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "CastDetailScreen/{castID}", listOf9, null, new ComposableLambda(
                        -2128332540, new ScreenContent(this.navigatorHolder, 25), true
                ), 124);


                // Five arguments, listed in the same order as the placeholders in the
                // LoadMoreScreen route.
                List listOf10 = ComposeUtilsKt.listOf(new NavArgument[]{NavArgumentFactory.argument("blockID", NavTransitionFunction.BLOCK_ID_ARG_BUILDER), NavArgumentFactory.argument("api", NavTransitionFunction.API_ARG_BUILDER), NavArgumentFactory.argument("title", NavTransitionFunction.TITLE_ARG_BUILDER), NavArgumentFactory.argument("carouselType", NavTransitionFunction.CAROUSEL_TYPE_ARG_BUILDER), NavArgumentFactory.argument("imageRatio", NavTransitionFunction.IMAGE_RATIO_ARG_BUILDER)});

                com.android.manifmerger.b_2.d0($this$NavHost, "LoadMoreScreen/{blockID}/{api}/{title}/{carouselType}/{imageRatio}", listOf10, null, new ComposableLambda(
                        -1864635515, new ScreenContent(this.navigatorHolder, 26), true
                ), 124);


                List listOf11 = ComposeUtilsKt.singletonList(NavArgumentFactory.argument("url", NavTransitionFunction.WEB_VIEW_URL_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "WebViewScreen/{url}", listOf11, null, new ComposableLambda(
                        -1600938490, new ScreenContent(this.navigatorHolder, 27), true
                ), 124);

                com.android.manifmerger.b_2.d0($this$NavHost, "SolnoLio", null, null, new ComposableLambda(
                        -1337241465, new ScreenContent(this.navigatorHolder, 28), true
                ), 126);


                List listOf12 = ComposeUtilsKt.singletonList(NavArgumentFactory.argument("url", NavTransitionFunction.GAME_URL_ARG_BUILDER));

                com.android.manifmerger.b_2.d0($this$NavHost, "GameScreen/{url}", listOf12, null, new ComposableLambda(
                        -1073544440, new ScreenContent(this.navigatorHolder, 29), true
                ), 124);


                // Every route is registered in this one call, and the order of registration is the
                // order they are added to the graph.
                return UnitValue.INSTANCE;
            }
            case 1: {
                VideoModel video = (VideoModel) navGraphBuilder;
                SwitchComposables.openVideo(this.navigatorHolder, video);
                return UnitValue.INSTANCE;
            }
            case 2: {
                NavOptionsBuilder $this$navigate = (NavOptionsBuilder) navGraphBuilder;
                // Pop back to the graph's start destination, saving its state
                String startRoute = this.navigatorHolder.getGraph().startDestinationRoute;
                if (startRoute != null) {
                    // A blank route is rejected instead of being used as the pop-up target.
                    if (StringUtils.isBlank(startRoute)) {
                        throw new IllegalArgumentException("Cannot pop up to an empty route".toString());
                    }
                    $this$navigate.popUpToRoute = startRoute;
                    // -1 clears any id target, so popping is matched by route alone.
                    $this$navigate.popUpToId = -1;
                    $this$navigate.inclusive = false;
                    PopUpToBuilder popUpToBuilder = new PopUpToBuilder();
                    // saveState is turned on so the state of the popped destinations can be
                    // restored later; inclusive stays false, which keeps the start destination on
                    // the stack.
                    popUpToBuilder.saveState = true;
                    $this$navigate.inclusive = popUpToBuilder.inclusive;
                    $this$navigate.saveState = popUpToBuilder.saveState;
                }
                // Turned off even when no start route exists, so this destination may be pushed
                // again on top of itself.
                $this$navigate.launchSingleTop = false;
                return UnitValue.INSTANCE;
            }
            // Any index other than 0, 1 or 2 treats the argument as a CastModel.
            default:
                SwitchComposables.openCast(this.navigatorHolder, (CastModel) navGraphBuilder);
                return UnitValue.INSTANCE;
        }
    }
}
