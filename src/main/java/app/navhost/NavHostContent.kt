package app.navhost

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navArgument
import app.factory.NavHostLambda
import app.factory.NavRouteBuilder
import app.factory.NavTransitionFunction
import app.factory.RouteContent
import app.factory.ScreenRouter
import app.main.AnalyticsViewModel
import app.main.ResetSubNav
import app.navigation.NavigationModel
import app.ui.screens.ScreenContentLambda
import app.ui2.ErrorDialogContent
import app.userdata.SearchViewModel
import app.userdata.UiState
import com.cyvoro.vod.MyApplication
import tv.cyvoro.vod.R
import ui.theme.ChannelListColors
import ui.theme.Dimens

/** The NavHost's controller while the main screen shows (weakly held), for the start's tests. */
internal object MainNavigation {
    var controller: java.lang.ref.WeakReference<NavHostController>? = null
}

/** The bottom navigation's items; the live tab names no channel ("-"), so the live screen starts on the first. */
private val tabs = listOf(
    NavigationModel(R.string.bottom_nav_home, "HomeScreen"),
    NavigationModel(R.string.bottom_nav_live, "LiveScreen/false/-"),
    NavigationModel(R.string.bottom_nav_shows, "ShowScreen"),
    NavigationModel(R.string.bottom_nav_profile, "MyProfileScreen"),
)

/** The routes of the tabs' screens, which show the bottom navigation. */
private val tabRoutes = listOf("HomeScreen", "LiveScreen/{isRadio}/{channelID}", "ShowScreen", "MyProfileScreen")

/**
 * The main screen's NavHost, as ScreenContentLambda (MainScreenContent's content, type 9) calls it:
 * the splash (RouteContent's default case), the sign-in graph NavigationStartFromLogin (ScreenRouter
 * cases 0 to 8, with NavRouteBuilder's arguments and deep links) and the main graph
 * NavigationStartFromMain (NavHostLambda's routes), with NavTransitionFunction's enter and exit
 * transitions. A deep link's route (the view model's subNavigationRoute) is opened once the graph is
 * set. Under the tabs' screens the bottom navigation sends its clicks to ScreenContentLambda type 8,
 * with the signed-in user of the main screen's SearchViewModel.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun NavigationHost(startDestination: String, viewModel: AnalyticsViewModel) {
    val nav = rememberNavController()
    MainNavigation.controller = java.lang.ref.WeakReference(nav)
    val user = viewModel<SearchViewModel>(factory = com.android.manifmerger.a_2.d1 { SearchViewModel(MyApplication.appModule.provideGetUserDataUseCase()) })
    val entry by nav.currentBackStackEntryAsState()
    Column(Modifier.fillMaxSize()) {
        NavHost(
            nav, startDestination, Modifier.weight(1f),
            enterTransition = NavTransitionFunction.NAV_ARG_9 as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
            exitTransition = NavTransitionFunction.NAV_ARG_10 as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        ) {
            screen("SplashScreen", RouteContent(nav, 5))
            navigation(startDestination = "LoginScreen", route = "NavigationStartFromLogin") {
                screen("LoginScreen", ScreenRouter(nav, 2))
                screen("RegistrationWithMobileScreen", ScreenRouter(nav, 7), deepLinks = listOf(deepLink(NavRouteBuilder.ROUTE_14)))
                screen("RegistrationCaptureOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}", ScreenRouter(nav, 8),
                    listOf(argument("mobileNumber", NavRouteBuilder.ROUTE_0), argument("phoneCode", NavRouteBuilder.ROUTE_1),
                        argument("email", NavRouteBuilder.ROUTE_2), argument("isLoginWithMobileSelected", NavRouteBuilder.ROUTE_3)))
                screen("ResetPasswordScreen", ScreenRouter(nav, 1))
                screen("ResetPasswordOTPScreen/{mobileNumber}/{phoneCode}/{email}/{isLoginWithMobileSelected}", ScreenRouter(nav, 3),
                    listOf(argument("mobileNumber", NavRouteBuilder.ROUTE_4), argument("phoneCode", NavRouteBuilder.ROUTE_5),
                        argument("email", NavRouteBuilder.ROUTE_6), argument("isLoginWithMobileSelected", NavRouteBuilder.ROUTE_7)))
                screen("SelectSubProfile/{isEditModeOn}", ScreenRouter(nav, 4), listOf(argument("isEditModeOn", NavRouteBuilder.ROUTE_9)),
                    listOf(deepLink(NavRouteBuilder.ROUTE_8)))
                screen("NordeLor/{isEditModeOn}/{fromRegistration}/{selectedSubProfileStr}", ScreenRouter(nav, 5),
                    listOf(argument("selectedSubProfileStr", NavRouteBuilder.ROUTE_10), argument("isEditModeOn", NavRouteBuilder.ROUTE_11),
                        argument("fromRegistration", NavRouteBuilder.ROUTE_12)), listOf(deepLink(NavRouteBuilder.ROUTE_13)))
                screen("RegistrationWithFormScreen/{mobile}/{phoneCode}/{otp}/{email}/{isLoginWithMobileSelected}", ScreenRouter(nav, 0),
                    listOf(argument("mobile", NavRouteBuilder.ROUTE_15), argument("phoneCode", NavRouteBuilder.ROUTE_16),
                        argument("otp", NavRouteBuilder.ROUTE_17), argument("isLoginWithMobileSelected", NavRouteBuilder.ROUTE_18),
                        argument("email", NavRouteBuilder.ROUTE_19)))
            }
            navigation(startDestination = "HomeScreen", route = "NavigationStartFromMain") { NavHostLambda(nav, 0).invoke(this) }
        }
        val current = entry?.destination?.route
        if (current in tabRoutes) {
            NavigationBar {
                tabs.forEachIndexed { index, tab ->
                    NavigationBarItem(
                        selected = tabRoutes[index] == current,
                        onClick = { ScreenContentLambda(8, user.state.value as UiState, nav, nav).invoke(index, tab) },
                        icon = { Icon(rememberVectorPainter(ImageVector.Builder(defaultWidth = 1.dp, defaultHeight = 1.dp, viewportWidth = 1f, viewportHeight = 1f).build()), null) },
                        label = { Text(stringResource(tab.label)) },
                    )
                }
            }
        }
    }
    val pending = viewModel.uiState.value.subNavigationRoute
    if (pending != null) {
        LaunchedEffect(pending) {
            nav.navigate(pending) { launchSingleTop = true }
            viewModel.handleEvent(ResetSubNav.INSTANCE)
        }
    }
}

/** A route with its arguments and deep links; its content is a router's (ScreenRouter, RouteContent) composable lambda. */
@Suppress("UNCHECKED_CAST")
private fun NavGraphBuilder.screen(route: String, content: Any, arguments: List<NamedNavArgument> = emptyList(), deepLinks: List<NavDeepLink> = emptyList()) =
    com.android.manifmerger.b_2.d0(this, route, arguments, deepLinks, composableLambdaInstance(route.hashCode(), true, content), 0)

/**
 * The main screen's error dialog (ScreenContentLambda type 9: the channel-end message), drawn over
 * the screen with the error dialog's content: OK sends [onConfirm], the close button [onDismiss].
 */
@Composable
fun ErrorDialog(onDismiss: () -> Any?, onConfirm: () -> Any?, onCancel: () -> Any?, message: String) {
    Box(Modifier.fillMaxSize()) {
        ErrorDialogContent(Dimens(0f, 0f, -1), ChannelListColors(), { onDismiss(); Unit }, message, { onConfirm(); Unit }).invoke(currentComposer, 0)
    }
}

/** An argument configured by NavRouteBuilder (the decompiled Java lambda, one instance an argument). */
@Suppress("UNCHECKED_CAST")
private fun argument(name: String, builder: NavRouteBuilder) = navArgument(name, builder as NavArgumentBuilder.() -> Unit)

/** A deep link configured by NavRouteBuilder (its instances 8, 13 and 14). */
@Suppress("UNCHECKED_CAST")
private fun deepLink(builder: NavRouteBuilder) = androidx.navigation.navDeepLink(builder as NavDeepLinkDslBuilder.() -> Unit)
