/*
 * Opens the app's Room database through DatabaseSource.Companion's invoke with the Robolectric
 * application, and exercises the download and playback-quality DAOs. The download test inserts
 * rows that share a show or a profile and checks that each query is scoped by both. It then
 * applies the per-field updates, looks a row up by status, and deletes one row. The playback test
 * checks that upsert keeps one row per profile. After each test, resetDatabase closes the database
 * and clears DatabaseSource's static instance field by reflection, so the next test does not get
 * the closed instance.
 */
package com.cyvoro.vod.data.local

import org.robolectric.RuntimeEnvironment
import com.cyvoro.vod.data.local.entity.DownloadEntity
import com.cyvoro.vod.data.local.entity.PlaybackQualityEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hand-written Room database, opened as the app opens it (DatabaseSource(context)). */
@RunWith(RobolectricTestRunner::class)
class DatabaseSourceTest {
    private val companion: DatabaseSource.Companion = DatabaseSource.Companion
    /**
     * Opened when the test instance is built; JUnit builds a new instance for each test method, so
     * each test opens the database once.
     */
    private val db: DatabaseSource = companion.invoke(RuntimeEnvironment.getApplication())

    @After
    fun closeDatabase() = resetDatabase(db)

    @Test
    fun downloadRowsAreScopedByShowAndProfileAndUpdatedByDownloadId() = runBlocking {
        val dao = db.downloadDao()
        // The three rows are chosen so every lookup has to match two keys: d2 shares d1's show but
        // not its profile, and d3 shares d1's profile but not its show.
        dao.insert(DownloadEntity(downloadID = "d1", videoID = "v1", showID = "s1", profileID = "p1", downloadStatus = "0"))
        dao.insert(DownloadEntity(downloadID = "d2", videoID = "v2", showID = "s1", profileID = "p2", downloadStatus = "0"))
        dao.insert(DownloadEntity(downloadID = "d3", videoID = "v3", showID = "s2", profileID = "p1", downloadStatus = "0"))

        // Show s1 for profile p1 gives only d1; d2 is in s1 too but belongs to p2.
        assertEquals(listOf("d1"), dao.getDownloadVideoListByShowID("s1", "p1").map { it.downloadID })
        assertEquals(setOf("d1", "d3"), dao.getAllDownloadedVideoList("p1").map { it.downloadID }.toSet())
        // Media v2 exists only under p2, so asking for it under p1 finds nothing.
        assertNull(dao.getDownloadModelByMediaID("v2", "p1"))
        assertEquals("d2", dao.getDownloadModelByMediaID("v2", "p2")?.downloadID)

        // The update sets the status that getModelByDownloadingStatus("2") finds below, while the
        // downloaded-bytes value read back comes from the next call, "400".
        dao.update("d1", "a.mp4", "/files/a.mp4", "60", "2", "0", "1000", "5", 1, "7")
        dao.updateDownloadedBytes("d1", "400")
        dao.updateEncryptionParam("d1", "the-iv", "the-key")
        dao.updateDownloadModel("work-1", "d1")
        // The !! makes the test fail at once if no row has status "2".
        val row = dao.getModelByDownloadingStatus("2")!!
        assertEquals(listOf("d1", "a.mp4", "/files/a.mp4", "400", "1000", "the-iv", "the-key", "work-1"),
            listOf(row.downloadID, row.localName, row.localPath, row.downloadedByte, row.totalByte, row.encryptedIV, row.encryptedKey, row.workRequestID))
        // The one Int argument to update, 1, comes back as nextFlag.
        assertEquals(1, row.nextFlag)

        dao.updateDownloadingWithStatus("d1", "4")
        // Moving d1 to status "4" leaves no row with status "2", so the lookup returns null.
        assertNull(dao.getModelByDownloadingStatus("2"))
        dao.deleteDownload("d1")
        assertNull(dao.getDownloadItemByDownloadID("d1"))
        // Deleting by download ID removes only d1, and d3 is untouched.
        assertEquals("d3", dao.getDownloadItemByDownloadID("d3")?.downloadID)
    }

    @Test
    fun playbackQualityUpsertKeepsOneRowPerProfile() = runBlocking {
        val dao = db.playbackDao()
        dao.upsert(PlaybackQualityEntity(profileID = "p1", quality = "720"))
        dao.upsert(PlaybackQualityEntity(profileID = "p1", quality = "Auto"))
        dao.upsert(PlaybackQualityEntity(profileID = "p2", quality = "480"))
        // The second upsert for p1 replaced "720" with "Auto".
        assertEquals("Auto", dao.getPlaybackQuality("p1")?.quality)
        assertEquals("480", dao.getPlaybackQuality("p2")?.quality)
        // Counting with raw SQL checks there is still one row for p1, so the upsert replaced the
        // row instead of adding one that only happens to be read first.
        val rows = db.query("SELECT COUNT(*) FROM PlaybackQualityEntity WHERE profileID = ?", arrayOf("p1"))
        rows.moveToFirst()
        assertEquals(1, rows.getInt(0))
        // The cursor from query is closed by hand once its single value has been read.
        rows.close()
    }

    companion object {
        /** DatabaseSource keeps one instance per process; each Robolectric test has a new application. */
        fun resetDatabase(db: DatabaseSource) {
            db.close()
            // The field is private and static, so it is made accessible and set with a null
            // receiver; clearing it makes the next invoke open a new database.
            DatabaseSource::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
