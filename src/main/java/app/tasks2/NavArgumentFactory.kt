package app.tasks2

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument

/** NamedNavArgumentKt.navArgument(name, builder) as the decompiled caller names it. */
object NavArgumentFactory {
    @JvmStatic fun argument(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument = navArgument(name, builder)
}
