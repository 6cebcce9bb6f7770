package app.navigation

/** One item of the main screen's bottom navigation: its label and the route it opens (ScreenContentLambda type 8 reads the route). */
data class NavigationModel(val label: Int, val route: String)
