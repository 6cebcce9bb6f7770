/*
 * File helpers: deleting a local file by path, and writing a byte count as gigabytes in powers of
 * 1024 with US number formatting.
 */
package app.util

import java.io.File
import java.util.Locale

/**
 * Deletes the file at [path] if there is one; a missing file or an empty path is not an error.
 */
fun deleteLocalFile(path: String) {
    if (path.isNotEmpty()) File(path).delete()
}

/**
 * A byte count as gigabytes with two decimals, e.g. 536870912 -> "0.50 GB".
 */
fun Long.bytesToGigaBytes(): String =
    String.format(Locale.US, "%.2f GB", this / (1024.0 * 1024.0 * 1024.0))
