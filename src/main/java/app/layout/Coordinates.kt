@file:JvmName("Coordinates")

package app.layout

import androidx.compose.ui.layout.LayoutCoordinates

/** The size of [coordinates] packed as the tree reads it (width in the high 32 bits, height in the low): app/player/PackedSizeUpdater. */
fun packedSize(coordinates: LayoutCoordinates): Long =
    (coordinates.size.width.toLong() shl 32) or (coordinates.size.height.toLong() and 0xffffffffL)
