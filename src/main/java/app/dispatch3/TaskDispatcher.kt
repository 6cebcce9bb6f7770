/*
 * Packs many unrelated zero-argument tasks into one Function0: the kind given to the constructor
 * picks a branch of invoke, and that branch casts target to the type it expects, so a target of
 * the wrong runtime type fails with a ClassCastException. Kinds 15 and 19 call performAction and
 * return Unit, and kinds 20 and 22 call progressFraction. Any kind without its own branch, such as
 * 16, 17, 21 or anything above 28, falls through to the last branch, which wraps target as a v0_2.
 * Kind 5 updates a file registry kept in j0_2's static fields, under their lock. Kind 12, the
 * largest branch, decodes an image in two passes: first a bounds-only read, then a sampled and
 * scaled decode followed by an optional EXIF rotate or flip.
 */
package app.dispatch3

import android.app.Activity
import android.content.ComponentName
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.f1_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.u0_2
import androidx.room.m0_2
import audio.AudioPlayerConnection
import app.navigation.g0_2
import com.pelmebex.audioplayer.data.services.AudioService
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.VideoModel
import com.cyvoro.vod.presentation.screens.mainActivity.MainActivity
import errors.ErrorState
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import listeners.ControllerListener
import ol.x_2
import player.PlaybackHolder
import androidx.compose.runtime.MutableIntState
import screen.ScreenUiState
import screen.ScreenViewModel
import util.IntentUtils
import vi.a2_2
import vi.e0_2
import vi.k0_2
import vi.n0
import vi.v0_2
import x3.j0_2
import x6.p4_2

/**
 * Zero-argument lambda whose body is selected by [kind] and applied to [target].
 */
class TaskDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns download progress as a float, and is reached from invoke for kinds 20 and 22.
     */
    fun progressFraction(): Float {
        return when (kind) {
            // Kind 20 expects the DownloadModel itself as target.
            20 -> (target as DownloadModel).getProgressPercentageInFloat()
            else -> {
                // Every other kind, which in invoke means 22, expects a VideoModel and reads the
                // download attached to it.
                val downloadModel = (target as VideoModel).getDownloadModel()
                // A video with no download attached reports 0.0F instead of failing.
                if (downloadModel != null) downloadModel.getProgressPercentageInFloat() else 0.0F
            }
        }
    }

    /**
     * Runs side effects that return nothing; invoke reaches it for kinds 15 and 19, and any other
     * kind lands in the ScreenViewModel branch.
     */
    fun performAction() {
        when (kind) {
            15 -> {
                val view = target as View
                view.keepScreenOn = true
                // The flag is set only when the view's context is an Activity, because a window is
                // only reachable through one; with any other context the screen is still kept on.
                if (view.context is Activity) {
                    val context = view.context
                    // FLAG_SECURE: keeps the window content out of screenshots and recordings
                    (context as Activity).window.setFlags(8192, 8192)
                }
            }
            19 -> {
                val mContext = (target as MainActivity).mContext
                try {
                    // Tries the store app's market scheme first.
                    IntentUtils.openUrl(mContext, "market://details?id=" + "com.example.player")
                } catch (e: Exception) {
                    // When the market link throws, for example because no app handles that scheme,
                    // the same package is opened as a web store page instead.
                    IntentUtils.openUrl(mContext, "https://play.google.com/store/apps/details?id=" + "com.example.player")
                }
            }
            else -> {
                val uiState = (target as ScreenViewModel).uiState
                // Replaces the whole UI state with a copy that carries a fresh ErrorState;
                // copyState receives the remaining literal arguments as they stand, including the
                // final 1967.
                uiState.value = ScreenUiState.copyState(
                    uiState.value as ScreenUiState,
                    ErrorState(0, null, 3),
                    false,
                    false,
                    false,
                    null,
                    0,
                    1967
                )
            }
        }
    }

    /**
     * Dispatches on kind and returns that branch's result, so the return type is Any? and callers
     * must cast it to what their kind produces.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> h2.g_2((target as h2.u_2).d)
            1 -> (target as m2.q_2).a.context.getSystemService("input_method") as InputMethodManager
            2 -> BaseInputConnection((target as m2.f0_2).a, false)
            3 -> {
                val span = target as q2.b_2
                val factory = span.c
                val staticType = span.a
                val sizeBytes = (factory.value as j1.f_2).a
                // The lookup is skipped, and null returned, when sizeBytes equals j1.f_2.c or when
                // j1.f_2.e accepts it.
                if (sizeBytes == j1.f_2.c || j1.f_2.e(sizeBytes)) {
                    null
                } else {
                    staticType.b(sizeBytes)
                }
            }
            4 -> {
                val interfaceObj = target as v2.u_2
                // True only when both h(target) and popupContentSize are non-null.
                v2.u_2.h(interfaceObj) != null && interfaceObj.popupContentSize != null
            }
            5 -> {
                // The file comes from calling the provider stored in the target's field a.
                val file = (target as j0_2).a.invoke() as File
                val absolutePath = file.absolutePath
                val lock = j0_2.k
                // The check and the add happen under one lock, so two callers registering the same
                // path at once cannot both get past the check.
                synchronized(lock) {
                    val activeFiles = j0_2.j
                    // Paths are compared in absolute form, so two File objects that name the same
                    // file by different relative paths still clash.
                    if (activeFiles.contains(absolutePath)) {
                        val error = "There are multiple DataStores active for the same file: " + file +
                            ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        val message = error.toString()
                        throw IllegalStateException(message)
                    }
                    // The path stays registered after this call returns, so a later call with the
                    // same file throws until the path is removed from the set.
                    activeFiles.add(absolutePath)
                }
                file
            }
            6 -> {
                val owner = target as f1_2
                val factory = r0_2()
                // Fetches the u0_2 stored under the saved-state key, using a new r0_2 as the
                // factory.
                android.support.v4.media.session.l_2(owner, factory)
                    .n(u0_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as u0_2
            }
            7 -> g0_2()
            8 -> m0_2.`_access$createNewStatement`(target as m0_2)
            9 -> {
                val note = target as o7.f_2
                val helper: SQLiteOpenHelper
                // The database file is placed under the app's no-backup directory only when a name
                // J is set and L is true; otherwise J is passed as it stands, null included.
                if ((note.J != null) && note.L) {
                    val noBackupFilesDir = note.I.noBackupFilesDir
                    // The absolute path is passed so the helper uses this exact location.
                    val localFile = File(noBackupFilesDir, note.J)
                    helper = o7.e_2(
                        note.I,
                        localFile.absolutePath,
                        android.support.v4.media.session.k_2(null as Any?),
                        note.K,
                        note.M
                    )
                } else {
                    helper = o7.e_2(
                        note.I,
                        note.J,
                        android.support.v4.media.session.k_2(null as Any?),
                        note.K,
                        note.M
                    )
                }
                // Write-ahead logging follows flag O on both paths.
                helper.setWriteAheadLoggingEnabled(note.O)
                helper
            }
            10 -> {
                val cursor = target as Array<vk.f_2>
                // Returns a new array of the same length as the target array, with every slot
                // null.
                val copyByItemsWithNewSize = arrayOfNulls<b8.c_2>(cursor.size)
                copyByItemsWithNewSize
            }
            11 -> {
                (target as n8.p_2).a0.value as w8.j_2
            }
            12 -> {
                // Decodes the image, applying the EXIF orientation and sampling it to the requested size.
                val decoder = target as o8.e_2
                val options = BitmapFactory.Options()
                val source = decoder.a
                val exceptionSource = o8.b_2(source.e())
                val bufferedSource = nc.b_2.l(exceptionSource)
                // The first decode sets inJustDecodeBounds, so it fills outWidth, outHeight and
                // outMimeType and returns no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(nc.b_2.l(x_2(bufferedSource)).i0(), null, options)
                // An exception that exceptionSource holds after the read is thrown here, so a
                // failed read is not treated as an undecodable image.
                var exception = exceptionSource.K as Exception?
                if (exception != null) throw exception
                // Cleared so that the second decode returns pixels.
                options.inJustDecodeBounds = false
                val placeholder = o8.l_2.a
                val preferredFormat = options.outMimeType
                val representations = o8.m_2.a
                val policyOrdinal = decoder.d.ordinal

                // The ordinal of decoder.d picks how EXIF data is used: 0 never reads it, 1 reads
                // it only for MIME types listed in o8.m_2.a, and 2 always reads it.
                val exifData = when (policyOrdinal) {
                    0 -> o8.i_2.c
                    1, 2 -> {
                        // A null MIME type from the bounds pass also skips EXIF under ordinal 1.
                        if (policyOrdinal == 1 && (preferredFormat == null || !o8.m_2.a.contains(preferredFormat))) {
                            o8.i_2.c
                        } else {
                            val exif = e4.g_2(o8.j_2(nc.b_2.l(x_2(bufferedSource)).i0()))
                            val orientation = exif.c()
                            // EXIF orientations 2, 4, 5 and 7 are the mirrored ones; each is
                            // expressed below as a horizontal flip plus a rotation, so 4, a
                            // vertical mirror, becomes a flip with 180 degrees.
                            val isFlipped = ((orientation == 2) || (orientation == 7) || (orientation == 4) || (orientation == 5))
                            val rotationDegrees = when (exif.c()) {
                                3, 4 -> 180
                                5, 8 -> 270
                                6, 7 -> 90
                                else -> 0
                            }
                            o8.i_2(rotationDegrees, isFlipped)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                exception = exceptionSource.K as Exception?
                if (exception != null) throw exception
                // Only an immutable bitmap is requested.
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val requestOptions = decoder.b
                // A color space is applied only from API 26, and only when the request names one.
                if (sdkInt >= 26) {
                    val colorSpace = requestOptions.c
                    if (colorSpace != null) {
                        k1.u_2.r(options, colorSpace)
                    }
                }
                options.inPremultiplied = requestOptions.h
                var bitmapConfig = requestOptions.b
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                // A flip or rotation redraws the bitmap onto a new one, so ARGB_8888 is used when
                // no config was requested or when za.e_2.H returns true for the requested one.
                if ((isFlipped || rotationDegrees > 0) && (bitmapConfig == null || za.e_2.H(bitmapConfig))) {
                    bitmapConfig = Bitmap.Config.ARGB_8888
                }
                // When flag g is set, an ARGB_8888 JPEG is decoded as RGB_565 instead, since JPEG
                // data has no alpha channel.
                if (requestOptions.g && (bitmapConfig == Bitmap.Config.ARGB_8888) && options.outMimeType == "image/jpeg") {
                    bitmapConfig = Bitmap.Config.RGB_565
                }
                // A source whose own config is RGBA_F16 keeps that config on API 26 and later,
                // unless HARDWARE was requested.
                options.inPreferredConfig = if ((sdkInt >= 26) && (options.outConfig == Bitmap.Config.RGBA_F16) && (bitmapConfig != Bitmap.Config.HARDWARE)) {
                    Bitmap.Config.RGBA_F16
                } else {
                    bitmapConfig
                }
                val metadata = source.c()
                val context = requestOptions.a
                val size = requestOptions.d
                // When the source metadata is an o8.p_2 and the size equals x8.g_2.c,
                // BitmapFactory scales by the ratio of metadata.b to the screen dpi and does no
                // sampling.
                if (metadata is o8.p_2 && size == x8.g_2.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.b
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    // Without valid bounds from the first pass, no sampling or scaling is set.
                    if ((outWidth > 0) && (options.outHeight > 0)) {
                        val outHeight = options.outHeight
                        val degrees = exifData.b
                        // For 90 and 270 degrees, width and height are swapped so the target size
                        // is compared with the image as it will look after rotation.
                        val srcWidth = if (degrees != 90 && degrees != 270) outWidth else outHeight
                        val srcHeight = if (degrees != 90 && degrees != 270) outHeight else outWidth
                        val scale = requestOptions.e
                        val dstWidth = if (size == x8.g_2.c) srcWidth else a9.e_2.e(size.a, scale)
                        val dstHeight = if (size == x8.g_2.c) srcHeight else a9.e_2.e(size.b, scale)
                        // The sample size must be a power of two; for example, a 4000x3000 source
                        // with a 1000x1000 target gives highestOneBit(4) = 4 and highestOneBit(3)
                        // = 2.
                        val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                        // Ordinal 0 takes the smaller ratio and ordinal 1 the larger; in the
                        // example, ordinal 0 gives 2, so the decoded image is 2000x1500.
                        var sampleSize = when (scale.ordinal) {
                            0 -> min(widthRatio, heightRatio)
                            1 -> max(widthRatio, heightRatio)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A ratio of 0, which happens when the source is smaller than the target,
                        // is raised to 1.
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        options.inSampleSize = sampleSize
                        val sampled = sampleSize.toDouble()
                        val widthScale = dstWidth / (srcWidth / sampled)
                        val heightScale = dstHeight / (srcHeight / sampled)
                        // Continuing the example with ordinal 0: widthScale = 1000/2000 = 0.5 and
                        // heightScale = 1000/1500 ≈ 0.667, and the max, 0.667, is applied as the
                        // density ratio.
                        var scaleFactor = when (scale.ordinal) {
                            0 -> max(widthScale, heightScale)
                            1 -> min(widthScale, heightScale)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // When flag f is set, the scale is capped at 1.0, so an image is never
                        // enlarged.
                        if (requestOptions.f && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        options.inScaled = scaleFactor != 1.0
                        if (options.inScaled) {
                            // The scale is encoded as the ratio inTargetDensity/inDensity, with
                            // Int.MAX_VALUE on one side so that the other side stays within int
                            // range, whether the image grows or shrinks.
                            if (scaleFactor > 1.0) {
                                options.inDensity = ob.f_2.v0(Int.MAX_VALUE / scaleFactor)
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = ob.f_2.v0(Int.MAX_VALUE * scaleFactor)
                            }
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // The second decode reads bufferedSource and then closes it.
                var result = bufferedSource.use {
                    BitmapFactory.decodeStream(it.i0(), null, options)
                }
                val error = exceptionSource.K as Exception?
                if (error != null) throw error
                // A null result without a recorded read error means the data could not be decoded
                // as an image.
                if (result == null) {
                    val bitmapImage = "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.".toString()
                    throw IllegalStateException(bitmapImage)
                }
                // The bitmap is tagged with the screen's density so it is drawn at its decoded
                // pixel size.
                result.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = result.width / 2.0F
                    val centerY = result.height / 2.0F
                    if (isFlipped) {
                        // The flip is applied before the rotation, both about the bitmap center.
                        matrix.postScale(-1.0F, 1.0F, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val bitmapWidth = result.width.toFloat()
                    val bitmapHeight = result.height.toFloat()
                    val bounds = RectF(0.0F, 0.0F, bitmapWidth, bitmapHeight)
                    // Rotating about the center can move the bounds to negative coordinates; the
                    // translation below shifts the top-left corner back to (0, 0).
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if ((left != 0.0F) || (bounds.top != 0.0F)) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    val degrees = exifData.b
                    // For 90 and 270 degrees the output swaps dimensions; for example, a 400x300
                    // decode becomes 300x400.
                    val width = if ((degrees != 90) && (degrees != 270)) result.width else result.height
                    val height = if ((degrees != 90) && (degrees != 270)) result.height else result.width
                    val config = result.config ?: Bitmap.Config.ARGB_8888
                    val transformed = Bitmap.createBitmap(width, height, config)
                    Canvas(transformed).drawBitmap(result, matrix, o8.l_2.a)
                    // The decoded bitmap is recycled once it has been drawn, so only the
                    // transformed copy is returned.
                    result.recycle()
                    result = transformed
                }
                val drawable = BitmapDrawable(context.resources, result)
                // Reports whether the result is smaller or larger than the source, either through
                // sampling or through density scaling.
                val isSampled = (options.inSampleSize > 1) || options.inScaled
                o8.g_2(drawable, isSampled)
            }
            13 -> {
                val f = target as ga.a_2
                j.b_2(f, 2)
            }
            14 -> {
                val context = (target as AudioPlayerConnection).mContext
                val holder = PlaybackHolder()
                val serviceComponent = ComponentName(context, AudioService::class.java)
                val sessionToken = p4_2(context, serviceComponent)
                // The controller is requested asynchronously; the holder is returned at once and
                // the future is stored in it before the listener is attached.
                val controllerFuture = ed.b_2(context, sessionToken).h()
                holder.controllerFuture = controllerFuture
                // ControllerListener is given kind 4 and runs on the lc.m_2.INSTANCE executor once
                // the future completes.
                controllerFuture.a(
                    ControllerListener(holder, 4),
                    lc.m_2.INSTANCE
                )
                holder
            }
            15 -> {
                performAction()
                Unit
            }
            // The argument is the current value of the int state, read once, when invoke runs.
            18 -> mi.j_2.u((target as MutableIntState).intValue)
            19 -> {
                performAction()
                Unit
            }
            20 -> progressFraction()
            22 -> progressFraction()
            23 -> (target as Array<Any?>).iterator()
            24 -> (target as Iterable<*>).iterator()
            25 -> {
                // Annotation-style hash: sum of (127 * name.hashCode()) ^ value.hashCode()
                val m = target as Map<*, Any>
                // An empty map gives 0; each entry's term is added, so entry order does not change
                // the result.
                var result = 0
                val entrySet = m.entries
                for (entry in entrySet) {
                    val orgEquipmentManufacturerRecord = entry.key as String
                    val value = entry.value
                    // Array values are hashed by their contents, so equal maps built with
                    // different array instances give the same hash.
                    val sort5 = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                    val sort5Comparator = orgEquipmentManufacturerRecord.hashCode()
                    val previousWildcard1 = 127
                    val nestedFieldType = sort5Comparator * previousWildcard1
                    // For example, key "a" (hashCode 97) with value true (hashCode 1231) adds 1231
                    // xor 12319.
                    result += sort5 xor nestedFieldType
                }
                result
            }
            26 -> {
                val participant = target as e0_2
                val participantId = participant.J
                // Returns field c of what J.c() gives.
                val activeAreasStatus = participantId.c()
                activeAreasStatus.c
            }
            27 -> k0_2(target as vi.m0_2)
            28 -> {
                val process = target as n0
                a2_2.a(process.b.c())
            }
            else -> {
                // The branch for every kind without a case above.
                val test2 = target as v0_2
                vi.u0_2(test2)
            }
        }
    }
}
