/*
 * Plays a finished download from its encrypted local file. buildOfflinePlayer gives ExoPlayer a
 * progressive media source whose factory makes a new EncryptedFileDataSource on each call. Each
 * open builds a fresh cipher at the file's first byte and decrypts and discards bytes up to the
 * requested position. read then hands out no more than the bytes left in the span, and close drops
 * the stream and ends the transfer for the listeners.
 */
package app.download.ui

import android.content.Context
import android.net.Uri
import android.util.Base64
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.cyvoro.vod.domain.models.DownloadModel
import java.io.File
import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Reads a downloaded file as the download worker stored it: AES/CTR with the row's Base64 key and
 * IV ([DownloadModel.encryptedKey], [DownloadModel.encryptedIV]), decrypted as it is read.
 */
@UnstableApi
class EncryptedFileDataSource(private val key: ByteArray, private val iv: ByteArray) : BaseDataSource(false) {
    private var input: InputStream? = null
    private var uri: Uri? = null
    /**
     * The number of bytes still to return from the opened span; read reports end of input once it
     * reaches zero, whatever the stream still holds.
     */
    private var remaining = 0L

    override fun open(dataSpec: DataSpec): Long {
        transferInitializing(dataSpec)
        // The URI's path is used as a file path, so this expects a file URI like the one
        // buildOfflinePlayer makes.
        val file = File(dataSpec.uri.path!!)
        // Counter mode keeps plaintext and ciphertext the same length, which lets file.length()
        // below stand for the decrypted length.
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        val stream = CipherInputStream(file.inputStream(), cipher)
        // The cipher starts at the file's first byte, so seeking means decrypting and discarding
        // up to the position. For position 20000 the loop reads 8192, 8192 and then 3616 bytes.
        var skip = dataSpec.position
        val buffer = ByteArray(8192)
        while (skip > 0) {
            val n = stream.read(buffer, 0, minOf(buffer.size.toLong(), skip).toInt())
            // End of file stops the skip loop instead of letting it spin.
            if (n < 0) break
            skip -= n
        }
        input = stream
        uri = dataSpec.uri
        // For position 20000 in a 50000-byte file, left is 30000. A requested length of 4096 makes
        // remaining 4096, and an unset length leaves it at 30000.
        val left = file.length() - dataSpec.position
        remaining = if (dataSpec.length != C.LENGTH_UNSET.toLong()) minOf(dataSpec.length, left) else left
        // transferInitializing before the stream is built and transferStarted after it bracket the
        // open for BaseDataSource's transfer listeners; close answers them with transferEnded.
        transferStarted(dataSpec)
        return remaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // A zero-length request returns 0 before the end check, as the DataReader contract asks.
        if (length == 0) return 0
        if (remaining == 0L) return C.RESULT_END_OF_INPUT
        // Each read is capped at remaining, so the span's end holds even when the decrypted stream
        // has more bytes.
        val n = input!!.read(buffer, offset, minOf(length.toLong(), remaining).toInt())
        if (n < 0) return C.RESULT_END_OF_INPUT
        remaining -= n
        // Every chunk is reported to the transfer listeners.
        bytesTransferred(n)
        return n
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        input?.close()
        input = null
        // Only a source that was opened, and so has a URI, reports transferEnded. Closing twice,
        // or before open, ends no transfer.
        if (uri != null) transferEnded()
        uri = null
    }

    /** Its factory for one download row. */
    class Factory(private val model: DownloadModel) : DataSource.Factory {
        /**
         * Flag 0 is Base64.DEFAULT. Each call builds a new source, so every source has its own
         * cipher and position.
         */
        override fun createDataSource(): DataSource =
            EncryptedFileDataSource(Base64.decode(model.encryptedKey, 0), Base64.decode(model.encryptedIV, 0))
    }
}

/** A Media3 player of a finished download, reading its local file through [EncryptedFileDataSource]. */
@UnstableApi
fun buildOfflinePlayer(context: Context, model: DownloadModel): ExoPlayer {
    val player = ExoPlayer.Builder(context).build()
    // The download id becomes the media id, so the player's item can be matched back to its row.
    val item = MediaItem.Builder().setUri(Uri.fromFile(File(model.localPath))).setMediaId(model.downloadID).build()
    // A progressive source reads the container as one byte stream through this factory, so every
    // byte passes through the decrypting source.
    player.setMediaSource(ProgressiveMediaSource.Factory(EncryptedFileDataSource.Factory(model)).createMediaSource(item))
    return player
}
