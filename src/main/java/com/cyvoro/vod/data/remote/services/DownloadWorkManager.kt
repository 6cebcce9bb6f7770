/*
 * Downloads one queued video in a WorkManager job, resuming from the bytes already on disk with an
 * HTTP Range request, and encrypts the finished file in place. doWork loads the row named by the
 * input data, registers the pause and cancel receiver and calls startDownload. startDownload
 * streams the response into the file, while a Timer persists the byte count and refreshes the
 * notification every second. The notification's Pause and Cancel actions set the shared companion
 * flag isWorkerStopped, which the read loop checks. When the byte count matches the expected
 * total, makeFileEncrypted stores a fresh key and IV, rewrites the file as ciphertext, and
 * startNextDownload hands the first IN_QUEUE row to the repository.
 */
package com.cyvoro.vod.data.remote.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.workDataOf
import androidx.work.ForegroundInfo
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import com.cyvoro.vod.MyApplication
import com.cyvoro.vod.data.remote.query.DownloadCancelQuery
import com.cyvoro.vod.domain.models.DownloadModel
import com.cyvoro.vod.domain.models.DownloadStatus
import com.cyvoro.vod.domain.models.ProfileModel
import app.util.bytesToGigaBytes
import app.util.deleteLocalFile
import codec.StoredValueCodec
import com.my.tv.exoplayermodule.security.ExoCryptoManager
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.cyvoro.vod.R

/**
 * WorkManager creates one instance per run. Its fields are shared between the coroutine running
 * the read loop and the Timer thread that reports progress.
 */
class DownloadWorkManager(private val mContext: Context, params: WorkerParameters) :
    CoroutineWorker(mContext, params) {
    /**
     * Kept so doWork can read inputData, because the constructor parameter is not a property.
     */
    private val params = params
    /**
     * Set in doWork before startDownload runs. Once the response is accepted it is replaced by a
     * copy that carries the local path and the total size, and the timer task and
     * makeFileEncrypted read that copy.
     */
    var downloadModel: DownloadModel? = null
    /**
     * Running byte count, including bytes kept from an earlier attempt. The read loop writes it
     * and the Timer thread reads it each second.
     */
    var downloadedByte = 0L
    private var timer: Timer? = null
    /**
     * The channel is registered during construction, so it exists before the first notify or
     * setForeground call.
     */
    var notificationManager = createNotificationChannel()
    /**
     * Registered in doWork and unregistered at the end of startDownload on both the normal and the
     * exception path.
     */
    private var downloadBroadCastReceiver = DownloadBroadCastReceiver()

    companion object {
        const val KEY_DOWNLOAD_ITEM_ID = "KEY_DOWNLOAD_ITEM_ID"
        const val KEY_DOWNLOAD_WORKER_ID = "KEY_DOWNLOAD_WORKER_ID"
        const val NOTIFICATION_CHANNEL_ID = "tv.cyvoro.vod_SABC_notification"
        const val NOTIFICATION_ID = 11212
        const val NOTIFY_PAUSE_DOWNLOAD = "tv.cyvoro.vod_Pause_download"
        const val NOTIFY_CANCEL_DOWNLOAD = "tv.cyvoro.vod_cancel_download"
        // Lives in the companion so the nested receiver class can reach it without a worker
        // instance. It is one flag for the whole process, so doWork clears it at the start of each
        // run.
        var isWorkerStopped = false
    }

    /**
     * Builds the ongoing notification. It has a tap intent into the launcher activity, Pause and
     * Cancel broadcast actions, and a progress line of the form "x of y ( p% )".
     */
    private fun createForegroundNotification(
        downloadModel: DownloadModel,
        totalByte: Long,
        downloadByte: Long,
        downloadSpeed: Long = 0,
        isDownloading: Boolean = false
    ): Notification {
        val bundle = Bundle()
        bundle.putString("download_id", downloadModel.showID)
        // The launcher activity is named by its class name, as it is not in the build yet.
        val resultIntent = Intent().setClassName(mContext, "com.cyvoro.vod.presentation.screens.mainActivity.MainActivity")
        resultIntent.putExtras(bundle)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT means every rebuild replaces the extras of the
        // same PendingIntent rather than creating a new one.
        val resultPending =
            PendingIntent.getActivity(
                mContext, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        //pause
        val pauseDownloadIntent = Intent(NOTIFY_PAUSE_DOWNLOAD)
        pauseDownloadIntent.putExtra(KEY_DOWNLOAD_ITEM_ID, downloadModel.downloadID)
        pauseDownloadIntent.putExtra(KEY_DOWNLOAD_WORKER_ID, downloadModel.workRequestID)
        // The pause and cancel intents have different actions, so they stay separate
        // PendingIntents even though both use request code 0.
        val pausePendingIntent = PendingIntent.getBroadcast(
            mContext,
            0,
            pauseDownloadIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        //cancel
        val cancelDownloadIntent = Intent(NOTIFY_CANCEL_DOWNLOAD)
        cancelDownloadIntent.putExtra(KEY_DOWNLOAD_ITEM_ID, downloadModel.downloadID)
        cancelDownloadIntent.putExtra(KEY_DOWNLOAD_WORKER_ID, downloadModel.workRequestID)
        val cancelPendingIntent = PendingIntent.getBroadcast(
            mContext,
            0,
            cancelDownloadIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The multiplication is done in Long before the division, so 250 MB of 1000 MB gives
        // 100*250/1000 = 25. A zero total, as passed by the initial foreground call, gives 0
        // instead of dividing by zero.
        val percentage = if (totalByte != 0L) (100 * downloadByte / totalByte).toInt() else 0
        //download progress
        val downloadPercent = "${(downloadByte).bytesToGigaBytes()} of ${(totalByte).bytesToGigaBytes()} ( $percentage% )"
        //title
        val title = downloadModel.showName
        //msg
        val message =
                "${downloadModel.seasonName} - ${downloadModel.videoName}" +
                "\n$downloadPercent"
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
            .apply {
                setSmallIcon(R.mipmap.ic_launcher)
                setContentIntent(resultPending)
                setContentTitle(title)
                setContentText(message)
                setAutoCancel(false)
                // A true isDownloading makes the bar indeterminate. The foreground start and the
                // encryption step pass true, and the timer passes false so the bar shows the
                // percentage.
                setProgress(100, percentage, isDownloading)
                setOngoing(true)
                setStyle(NotificationCompat.BigTextStyle())
                addAction(0, "Pause", pausePendingIntent)
                addAction(0, "Cancel", cancelPendingIntent)
                setVibrate(null)
            }
        return notificationBuilder.build()
    }

    /**
     * Returns true only when the received byte count equals the expected total and the file was
     * encrypted. The row's status moves LOADING, then DOWNLOADING, then FINISHED or FAILED, and it
     * is left as set elsewhere when a pause or cancel stops the loop.
     */
    private suspend fun startDownload(): Boolean {
        var isDownloadSuccess = false
        var input: InputStream? = null
        var out: FileOutputStream? = null
        val downloadModel = this.downloadModel
        if (downloadModel != null) {
            // Bytes already written to disk by an earlier attempt
            var existingBytes = 0L
            try {
                // Marks the row LOADING before any file or network work, so it is already out of
                // IN_QUEUE while the connection is being made.
                MyApplication.appModule.provideUpdateDownloadWithStatusUseCase().invoke(
                    this.downloadModel?.downloadID ?: "",
                    DownloadStatus.LOADING.type
                )
                var url = downloadModel.downloadUrl

                // The local name is built from the URL's last path segment without its extension
                // plus the profile ID. This keeps the same video downloaded by different profiles
                // in separate files.
                val fileName = url.substring(url.lastIndexOf("/") + 1)
                    .substringBeforeLast(".") + downloadModel.profileID


                // The extension comes from the parsed URI's last path segment. For a URL ending in
                // "/movie.mp4" and profile ID "7", the local name becomes "movie7.mp4".
                val extension = Uri.parse(url).lastPathSegment?.substringAfterLast(".")
                val localFileName = "$fileName.${extension}"
                var file: File = File(mContext.filesDir, localFileName)
                // An existing file is opened in append mode, and its length becomes the Range
                // start, so new bytes follow the old ones.
                if (file.exists()) {
                    existingBytes = file.length()
                    out = FileOutputStream(file.absoluteFile, true)
                } else {
                    existingBytes = 0L
                    file.createNewFile()
                    out = FileOutputStream(file.absoluteFile)
                }
                // Promotes the worker to a foreground service before the network transfer begins.
                startForegroundNotification(downloadModel)

                //Establish connection for file
                val downloadUrl = URL(url)
                val urlConnection = downloadUrl.openConnection() as HttpURLConnection
                //Set partial content
                urlConnection.setRequestProperty("Range", "bytes=$existingBytes-")
                urlConnection.connect()
                val responseCode = urlConnection.responseCode
                val responseHeaders = urlConnection.headerFields

                // Only 200, 201 and 206 are accepted. Any other code goes to the branch that
                // deletes the file.
                if ((responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED || responseCode == HttpURLConnection.HTTP_PARTIAL)) {
                    // Starts the one-second progress timer before the read loop begins.
                    updateNotification()
                    // contentLength is -1 when the length is unknown, so the raw Content-Length
                    // header is tried next.
                    var totalByte = urlConnection.contentLength.toLong()
                    if (totalByte == -1L) {
                        totalByte = responseHeaders["Content-Length"]?.get(0)?.toLong() ?: -1L
                    }
                    // A full answer (the server ignored the Range header) starts the file again.
                    if (responseCode != HttpURLConnection.HTTP_PARTIAL) {
                        existingBytes = 0L
                        out.channel.truncate(0)
                    }
                    input = urlConnection.inputStream
                    if (input != null) {
                        // totalByte was taken from this response's length, which after a Range
                        // request covers only the remaining bytes, so the bytes already on disk
                        // are added back. With 40 MB on disk and a 60 MB partial response the
                        // total becomes 100 MB. If no length was found, -1 plus existingBytes
                        // makes the total wrong, so the completion check below never passes and
                        // the row fails.
                        totalByte += existingBytes
                        downloadedByte = existingBytes
                        // Reads in 1 MiB chunks.
                        val buffer = ByteArray(1048576)
                        var count: Int
                        // Stores the path, the name and the expected total on the row. The live
                        // byte count is written separately by the timer, so downloadedByte is 0
                        // here.
                        this.downloadModel = this.downloadModel?.copy(
                            localName = localFileName,
                            localPath = file.absolutePath,
                            downloadStatus = DownloadStatus.DOWNLOADING.type,
                            totalByte = totalByte,
                            downloadedByte = 0
                        )
                        MyApplication.appModule.provideUpdateDownloadUseCase().invoke(this.downloadModel!!)
                        while (input.read(buffer).also { count = it } != -1) {

                            // The flag is checked after a read and before the write. A chunk read
                            // after a stop is therefore dropped, and the file length still equals
                            // downloadedByte.
                            if (isWorkerStopped) {
                                break
                            }
                            downloadedByte += count
                            out.write(buffer, 0, count)
                        }

                        // Only a byte count that exactly matches the expected total counts as
                        // complete. A pause or a cancel leaves the file unencrypted and the status
                        // unchanged; a short stream fails the row, which can then be resumed.
                        if (totalByte == downloadedByte) {
                            // Encryption runs before the row is marked FINISHED. If it throws, the
                            // catch block marks the row FAILED instead.
                            makeFileEncrypted(this.downloadModel)
                            MyApplication.appModule.provideUpdateDownloadWithStatusUseCase().invoke(
                                this.downloadModel?.downloadID ?: "",
                                DownloadStatus.FINISHED.type
                            )
                            timer?.cancel()
                            isDownloadSuccess = true
                            // Only a completed download chains to the next queued item. A pause, a
                            // cancel or a failure does not.
                            startNextDownload()
                        } else if (!isWorkerStopped) {
                            MyApplication.appModule.provideUpdateDownloadWithStatusUseCase().invoke(
                                downloadModel.downloadID,
                                DownloadStatus.FAILED.type
                            )
                        }
                    }
                } else {
                    // A rejected response deletes the local file, which also discards any bytes
                    // kept from an earlier attempt, and fails the row, which can then be resumed.
                    deleteLocalFile(file.absolutePath)
                    MyApplication.appModule.provideUpdateDownloadWithStatusUseCase().invoke(
                        downloadModel.downloadID,
                        DownloadStatus.FAILED.type
                    )
                }
                // On the normal path the streams are closed, the timer is stopped, the
                // notification is removed and the receiver is unregistered, in that order.
                out.flush()
                out.close()
                input?.close()
                timer?.cancel()
                notificationManager.cancel(NOTIFICATION_ID)
                unregisterBroadcastReceiver()
            } catch (e: Exception) {
                // Any exception inside the try, from the network, from file IO or from encryption,
                // fails the row. The partial file is not deleted here, so a later run resumes from
                // its length.
                MyApplication.appModule.provideUpdateDownloadWithStatusUseCase().invoke(
                    downloadModel.downloadID,
                    DownloadStatus.FAILED.type
                )
                out?.flush()
                out?.close()
                input?.close()
                timer?.cancel()
                notificationManager.cancel(NOTIFICATION_ID)
                unregisterBroadcastReceiver()
            }
        }
        return isDownloadSuccess
    }

    /**
     * Runs the worker in the foreground with the data-sync service type on Q and above. Older
     * releases pass type 0.
     */
    private suspend fun startForegroundNotification(downloadModel: DownloadModel) {
        //start foreground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForeground(
                ForegroundInfo(
                    NOTIFICATION_ID,
                    createForegroundNotification(downloadModel, 0, 0, 0, true),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                )
            )
        } else {
            setForeground(
                ForegroundInfo(
                    NOTIFICATION_ID,
                    createForegroundNotification(downloadModel, 0, 0, 0, true),
                    0
                )
            )
        }
    }

    /**
     * Reads the current sub-profile from the first value of its flow and lists that profile's
     * downloads. It starts a worker for the first row whose status is IN_QUEUE, in the order the
     * use case returns them. With no profile or no queued row, nothing happens.
     */
    private suspend fun startNextDownload() {
        (MyApplication.appModule.provideGetSubProfileDataUseCase().invoke().first() as ProfileModel?)?.let {
            MyApplication.appModule.provideGetAllDownloadVideoUseCase().invoke(it.id)
                .filter {
                    it.downloadStatus == DownloadStatus.IN_QUEUE.type
                }.let {
                    if (it.isNotEmpty()) {
                        val newDownload: DownloadModel = it.first()
                        MyApplication.appModule.provideDownloadFeatureRepository.startWorkManager(newDownload)
                    }
                }
        }
    }

    /**
     * Cancels any earlier timer and schedules a new task at once and then every 1000 ms. Each tick
     * persists downloadedByte as text. It also re-posts the notification while some row has
     * DOWNLOADING status, and cancels the notification otherwise, for example after a pause has
     * set PAUSED.
     */
    private suspend fun updateNotification() {
        timer?.cancel()
        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                downloadModel?.let { downloadModel ->
                    GlobalScope.launch(Dispatchers.IO) {
                        MyApplication.appModule.provideUpdateDownloadedBytesUseCase().invoke(
                            this@DownloadWorkManager.downloadModel?.downloadID ?: "",
                            downloadedByte.toString()
                        )
                    }

                    GlobalScope.launch(Dispatchers.IO) {
                        MyApplication.appModule.provideGetDownloadModelByStatusUseCase().invoke(
                            DownloadStatus.DOWNLOADING.type.toString()
                        )?.let {
                            notificationManager.notify(
                                NOTIFICATION_ID,
                                createForegroundNotification(
                                    downloadModel,
                                    downloadModel.totalByte,
                                    downloadedByte,
                                    isDownloading = false
                                )
                            )
                        } ?: run {
                            notificationManager.cancel(NOTIFICATION_ID)
                        }
                    }
                }
            }
        }
        // timer was just assigned above, so this check always passes here.
        if (timer != null) {
            timer?.schedule(timerTask, 0, 1000)
        }
    }

    /**
     * Runs on the IO dispatcher because startDownload does blocking file and network IO.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // The companion flag outlives earlier workers in the same process. Without this reset, a
        // previous pause would stop this download on its first read.
        isWorkerStopped = false
        downloadedByte = 0

        // If any row is already DOWNLOADING, this run returns success without downloading
        // anything.
        MyApplication.appModule.provideGetDownloadModelByStatusUseCase().invoke(
            DownloadStatus.DOWNLOADING.type.toString()
        )?.let {
            return@withContext Result.success()
        }

        // A request without an item id fails immediately, before the receiver is registered.
        val itemId = params.inputData.getString(KEY_DOWNLOAD_ITEM_ID) ?: run {
            return@withContext Result.failure()
        }
        workerResult()
        registerBroadcastReceiver()

        val downloadModel = MyApplication.appModule.provideGetDownloadModelByIDUseCase().invoke(
            itemId
        )

        // An id with no matching row also fails the work.
        downloadModel ?: run {
            return@withContext Result.failure()
        }
        this@DownloadWorkManager.downloadModel = downloadModel

        // The result of startDownload is ignored. The work reports success even when the download
        // failed or was paused, because the download status holds the outcome. The item id is
        // handed back as output under KEY_DOWNLOAD_ITEM_ID, where workerResult reads it.
        startDownload()
        Result.success(workDataOf(KEY_DOWNLOAD_ITEM_ID to itemId))
    }

    /**
     * On TIRAMISU and above the framework call takes the not-exported flag directly. From O up to
     * that release ContextCompat applies the same flag.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerBroadcastReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(NOTIFY_PAUSE_DOWNLOAD)
        intentFilter.addAction(NOTIFY_CANCEL_DOWNLOAD)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(
                    downloadBroadCastReceiver,
                    intentFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                ContextCompat.registerReceiver(mContext, downloadBroadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            }
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered. That exception is swallowed
     * so cleanup can continue.
     */
    private fun unregisterBroadcastReceiver() {
        try {
            mContext.unregisterReceiver(downloadBroadCastReceiver)
        } catch (e: Exception) {
        }
    }

    // Handles the pause and cancel actions of the download notification
    class DownloadBroadCastReceiver : BroadcastReceiver() {
        /**
         * Pause sets the flag and then marks the row PAUSED. Cancel collects the cancel use case's
         * flow in GlobalScope and then sets the flag. The flag is process-wide, so it stops
         * whichever worker is reading, whatever ID the intent carries.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.let { context ->
                intent?.let { intent ->
                    when (intent.action) {
                        NOTIFY_PAUSE_DOWNLOAD -> {
                            val downloadModelID = intent.getStringExtra(KEY_DOWNLOAD_ITEM_ID)
                            isWorkerStopped = true
                            downloadModelID?.let {
                                GlobalScope.launch(Dispatchers.IO) {
                                    MyApplication.appModule.provideUpdateDownloadWithStatusUseCase().invoke(
                                        downloadModelID,
                                        DownloadStatus.PAUSED.type
                                    )
                                }
                            }
                        }
                        NOTIFY_CANCEL_DOWNLOAD -> {
                            val downloadModelID = intent.getStringExtra(KEY_DOWNLOAD_ITEM_ID)
                            downloadModelID?.let {
                                MyApplication.appModule.provideDownloadCancelUseCase().invoke(
                                    DownloadCancelQuery(downloadModelID)
                                ).launchIn(GlobalScope)
                            }
                            isWorkerStopped = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Observes WorkInfo for this row's work request ID. It returns at once when the model is null
     * or the ID is empty. UUID.fromString throws if the ID is not in UUID form.
     */
    private suspend fun workerResult() {
        downloadModel?.workRequestID?.takeIf { it.isNotEmpty() }?.let {
            MyApplication.appModule.provideWorkManager.getWorkInfoByIdFlow(UUID.fromString(it))
        }?.collect { workInfo ->
            val downloadID = workInfo.outputData.getString(KEY_DOWNLOAD_ITEM_ID)
            when (workInfo.state) {
                WorkInfo.State.ENQUEUED -> {}
                WorkInfo.State.RUNNING -> {}
                WorkInfo.State.SUCCEEDED -> {}
                WorkInfo.State.FAILED -> {}
                WorkInfo.State.BLOCKED -> {}
                WorkInfo.State.CANCELLED -> {}
            }
        }
    }

    /**
     * Creates a low-importance channel with no sound and a single-zero vibration pattern on O and
     * above, and returns the manager in every case.
     */
    private fun createNotificationChannel(): NotificationManager {
        val notificationManager =
            (mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                mContext.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            mChannel.setVibrationPattern(longArrayOf(0))
            //to disable sound of the notification.
            mChannel.setSound(null, null)
            notificationManager.createNotificationChannel(mChannel)
        }
        return notificationManager
    }

    // Encrypts the downloaded file in place with a random AES key and IV
    private suspend fun makeFileEncrypted(downloadModel: DownloadModel?) {
        // Returns quietly when there is no model or when the file at localPath no longer exists.
        downloadModel ?: return
        val filePath = downloadModel.localPath
        val fileName = downloadModel.localName

        val fio: File = File(filePath)

        if (fio.exists().not()) {
            return
        }
        // The ciphertext goes to a separate "EEE"-prefixed file in filesDir. It is then renamed
        // onto the original path, so localPath ends up holding encrypted data.
        val nameSpace = "EEE$fileName"
        val fis = FileInputStream(fio) //The original file


        var cipher: Cipher? = null
        var keySpec: SecretKeySpec? = null
        var ivSpec: IvParameterSpec? = null

        val random = SecureRandom()
        // Two random 16-byte arrays: the first is handed to ExoCryptoManager.getKey to produce the
        // key spec, and the second becomes the IV.
        var iv_p_1 = ByteArray(16) // key bytes
        var iv_p_2 = ByteArray(16) // initialization vector
        random.nextBytes(iv_p_1)
        random.nextBytes(iv_p_2)

        iv_p_1.toString()
        iv_p_2.toString()

        // Create the encrypted file
        val outFile = File(mContext.filesDir, nameSpace)
        if (outFile.exists().not()) {
            outFile.createNewFile()
        }
        val fos = FileOutputStream(outFile.absolutePath) //The encrypted file storage path

        // ExoCryptoManager turns the first array into a key spec and builds the encrypting cipher
        // from that key and the IV.
        val cryptoManager = ExoCryptoManager(mContext)
        keySpec = cryptoManager.getKey(iv_p_1)
        ivSpec = IvParameterSpec(iv_p_2)
        cipher = cryptoManager.encryptCipher(keySpec, ivSpec)
        // Save the Base64 encoded IV and key for this download, in the stored-value codec
        val fileEncryptSerial_iv_p_2 = Base64.encodeToString(iv_p_2, 0)
        val fileEncryptSerial_iv_p_1 = Base64.encodeToString(iv_p_1, 0)
        // The encoded Base64 text of the IV and key is handed to the use case here, in that order.
        MyApplication.appModule.provideUpdateDownloadEncryptionParamUseCase().invoke(
            downloadModel.downloadID,
            StoredValueCodec.transform(fileEncryptSerial_iv_p_2, false),
            StoredValueCodec.transform(fileEncryptSerial_iv_p_1, false)
        )
        // Re-posts the notification with an indeterminate bar and zero counts while the file is
        // rewritten.
        notificationManager.notify(
            NOTIFICATION_ID,
            createForegroundNotification(downloadModel, 0, 0, 0, true)
        )

        //Write the encrypted data to the encrypted file
        val cfis = CipherOutputStream(fos, cipher)
        // Reads the plain file in 1 MiB chunks and pushes each chunk through the cipher stream.
        val d: ByteArray = ByteArray(1024 * 1024) // This buffer is used to read the original file
        var len1: Int
        while (fis.read(d).also { len1 = it } != -1) { //Read the original file
            cfis.write(d, 0, len1)
        }

        /************Close stream resources*********/cfis.flush()
        // Closing the CipherOutputStream finishes the cipher and writes any final block. This must
        // happen before the rename, or the renamed file would be short.
        cfis.close()
        fos.flush()
        fos.close()
        fis.close()

        //************Change the name of the encrypted file to the name of the original file ************
        outFile.renameTo(fio)
    }
}
