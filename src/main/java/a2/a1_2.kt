/*
 * Four of Compose UI's platform composition locals are held as static fields under short names, so
 * plain JVM callers can reach the current configuration, context, lifecycle owner and view. Each
 * field holds the library's own local object.
 */
package a2

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.LifecycleOwner

/** R8 static fields of androidx.compose.ui.platform.AndroidCompositionLocals_androidKt, as the decompiled callers name them. */
object a1_2 {
    @JvmField val a: ProvidableCompositionLocal<Configuration> = LocalConfiguration
    @JvmField val b: ProvidableCompositionLocal<Context> = LocalContext
    @Suppress("DEPRECATION")
    @JvmField val d: ProvidableCompositionLocal<LifecycleOwner> = LocalLifecycleOwner
    @JvmField val f: ProvidableCompositionLocal<View> = LocalView
}
