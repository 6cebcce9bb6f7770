/*
 * Creates a SurfaceView for a given context and attaches it to the player as its video output
 * surface.
 */
package s1

import android.content.Context
import android.view.SurfaceView
import android.view.View
import androidx.media3.exoplayer.ExoPlayer

/** The splash video's view factory (variant 17): a surface the player draws its video on. */
class a1_2(private val player: ExoPlayer, private val variant: Int) : Function1<Context, View> {
    override fun invoke(context: Context): View = SurfaceView(context).also { player.setVideoSurfaceView(it) }
}
