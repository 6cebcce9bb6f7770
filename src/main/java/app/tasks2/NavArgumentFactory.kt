/*
 * Builds a named navigation argument by running builder on a NavArgumentBuilder; the builder comes
 * in as an untyped one-argument function and is cast to a receiver lambda.
 */
package app.tasks2

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument

/** NamedNavArgumentKt.navArgument(name, builder) as the decompiled caller names it. */
object NavArgumentFactory {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun argument(name: String, builder: Function1<*, *>): NamedNavArgument = navArgument(name, builder as NavArgumentBuilder.() -> Unit)
}
