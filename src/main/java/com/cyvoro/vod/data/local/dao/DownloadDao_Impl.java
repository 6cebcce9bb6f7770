/*
 * Keeps one SQLite table of download records in step with the rest of the program through Room. A
 * record is written whole by insert, and its fields are then changed piecemeal by the update
 * methods. Every update method, and deleteDownload, finds its rows by the downloadID column. Reads
 * select by profileID, by downloadID, by videoID with profileID, by showID with profileID, or by
 * downloadStatus, and either collect every matching row or keep only the first. Write SQL lives in
 * the constructor's anonymous classes and read SQL in each read method, and no SQL runs until
 * CoroutinesRoom calls the Callable that each method hands it.
 */
package com.cyvoro.vod.data.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.cyvoro.vod.data.local.entity.DownloadEntity;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import kotlin.Unit;

/**
 * Room-style data access for the DownloadEntity table. Every write runs inside its own transaction
 * and every read maps whole rows into DownloadEntity by column name. Each method returns an Object
 * and takes a Continuation, so callers suspend on it rather than block. What comes back is
 * whatever CoroutinesRoom hands on for that continuation.
 */
public final class DownloadDao_Impl implements DownloadDao {
    /**
     * The one database that every statement, query and transaction in this class goes through; the
     * insertion adapter and each SharedSQLiteStatement below are built against this same instance
     * in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Writes one whole DownloadEntity by pairing the INSERT OR REPLACE text with the 25-slot bind
     * defined in the constructor; insert is the only method here that uses it.
     */
    private final EntityInsertionAdapter<DownloadEntity> __insertionAdapterOfDownloadEntity;

    /**
     * Reusable statement that sets workRequestID for a downloadID; only updateDownloadModel
     * acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadModel;

    /**
     * Reusable ten-placeholder statement that rewrites nine progress columns for a downloadID;
     * only update acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdate;

    /**
     * Reusable statement that changes nextFlag alone for a downloadID; only updateNextDownload
     * acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateNextDownload;

    /**
     * Reusable statement that changes downloadStatus alone for a downloadID; only
     * updateDownloadingWithStatus acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadingWithStatus;

    /**
     * Reusable statement that changes downloadedByte alone for a downloadID; only
     * updateDownloadedBytes acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadedBytes;

    /**
     * Reusable statement that changes the IV and key strings together for a downloadID; only
     * updateEncryptionParam acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateEncryptionParam;

    /**
     * Reusable statement that deletes by downloadID; only deleteDownload acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteDownload;

    /**
     * Only wires SQL text and binding code to the database here. The statements are compiled
     * later, when a method acquires them, so constructing this object runs no SQL and cannot fail
     * on a table mismatch.
     */
    public DownloadDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // createQuery supplies the SQL and bind fills its placeholders; the adapter's insert call
        // joins the two for a single entity.
        this.__insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes below: id is slot 1 and profileID is
                // slot 25. nullif(?, 0) turns a bound id of 0 into NULL, so an entity built with
                // id 0 lets SQLite choose the key when id is an integer primary key. OR REPLACE
                // means a row that clashes on a unique or primary key is removed and this one is
                // written in its place, instead of the insert failing.
                return "INSERT OR REPLACE INTO `DownloadEntity` (`id`,`workRequestID`,`downloadID`,`downloadUrl`,`expiryDate`,`videoID`,`videoName`,`videoImg`,`showID`,`showName`,`showImg`,`seasonName`,`localName`,`localPath`,`mediaDuration`,`downloadStatus`,`downloadedByte`,`totalByte`,`downloadSpeed`,`downloadTime`,`nextFlag`,`encryptedIV`,`encryptedKey`,`isRadio`,`profileID`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }



            @Override
            public void bind(final SupportSQLiteStatement statement, final DownloadEntity value) {
                // Slot 1 feeds the nullif above: an id of 0 is stored as NULL and a key is chosen,
                // while an id of 7 is stored as 7 and replaces any existing row with id 7.
                statement.bindLong(1, value.getId());
                // Slots 2 through 20 are all bound as text, in the same order as the column list,
                // so byte counts, speed, duration and time are stored as strings rather than
                // numbers.
                statement.bindString(2, value.getWorkRequestID());
                statement.bindString(3, value.getDownloadID());
                statement.bindString(4, value.getDownloadUrl());
                statement.bindString(5, value.getExpiryDate());
                statement.bindString(6, value.getVideoID());
                statement.bindString(7, value.getVideoName());
                statement.bindString(8, value.getVideoImg());
                statement.bindString(9, value.getShowID());
                statement.bindString(10, value.getShowName());
                statement.bindString(11, value.getShowImg());
                statement.bindString(12, value.getSeasonName());
                statement.bindString(13, value.getLocalName());
                statement.bindString(14, value.getLocalPath());
                statement.bindString(15, value.getMediaDuration());
                statement.bindString(16, value.getDownloadStatus());
                statement.bindString(17, value.getDownloadedByte());
                statement.bindString(18, value.getTotalByte());
                statement.bindString(19, value.getDownloadSpeed());
                statement.bindString(20, value.getDownloadTime());
                // nextFlag is the only other numeric column, so it goes through bindLong; the int
                // widens to long without loss and is read back with getInt.
                statement.bindLong(21, value.getNextFlag());
                statement.bindString(22, value.getEncryptedIV());
                statement.bindString(23, value.getEncryptedKey());
                // isRadio's getter yields a string here, so the column is stored as text like the
                // other fields rather than as an integer flag.
                statement.bindString(24, value.isRadio());
                statement.bindString(25, value.getProfileID());
            }
        };
        // Every statement from here on holds one fixed SQL string, is acquired by exactly one
        // method of this class and matches rows by downloadID in its WHERE clause.
        this.__preparedStmtOfUpdateDownloadModel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new workRequestID and placeholder 2 the downloadID, which
                // is the order updateDownloadModel binds them.
                final String _query = "UPDATE DownloadEntity SET workRequestID= ? WHERE downloadID=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Ten placeholders: the nine SET values in the written order, with nextFlag eighth
                // and downloadTime ninth, then downloadID tenth for the WHERE. update must bind in
                // exactly this order, or values land in the wrong columns with no error.
                final String _query = "UPDATE DownloadEntity SET localName = ?, localPath = ?, mediaDuration = ?,downloadStatus = ?, downloadedByte = ?, totalByte = ?, downloadSpeed = ?, nextFlag = ? ,downloadTime = ? WHERE downloadID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNextDownload = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 takes the integer flag and placeholder 2 the downloadID.
                final String _query = "UPDATE DownloadEntity SET nextFlag = ? WHERE downloadID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadingWithStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The new status takes placeholder 1 and the key placeholder 2, so the status is
                // bound before the id even though the method receives them the other way round.
                final String _query = "UPDATE DownloadEntity SET downloadStatus = ? WHERE downloadID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDownloadedBytes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only downloadedByte changes; totalByte, speed and the other progress columns
                // keep whatever the last full update wrote.
                final String _query = "UPDATE DownloadEntity SET downloadedByte = ? WHERE downloadID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEncryptionParam = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The IV and key strings change in one statement, so through this path a row never
                // holds a new IV paired with an old key.
                final String _query = "UPDATE DownloadEntity SET encryptedIV = ?, encryptedKey = ? WHERE downloadID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteDownload = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row carrying the given downloadID; when several share it they all
                // go, and when none match nothing happens.
                final String _query = "DELETE FROM DownloadEntity WHERE downloadID = ?";
                return _query;
            }
        };
    }

    /**
     * Deletes by downloadID. The true flag tells CoroutinesRoom that this work opens a
     * transaction, and the Callable then begins that transaction itself around the single delete.
     */
    @Override
    public Object deleteDownload(final String downloadID,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands back one compiled statement that is reused across calls when it is
                // free, so the bind that follows overwrites whatever argument the previous call
                // left in it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownload.acquire();
                int _argIndex = 1;
                // downloadID fills the statement's only placeholder.
                _stmt.bindString(_argIndex, downloadID);
                // The outer try exists so that release runs however the inner block ends; without
                // it an exception would leave the shared statement held.
                try {
                    // The transaction starts after binding, so binding runs outside the
                    // transaction and the transaction covers only the statement's execution.
                    __db.beginTransaction();
                    try {
                        // The affected-row count is discarded, so deleting an unknown downloadID
                        // still completes with Unit and gives the caller no sign that nothing was
                        // removed.
                        _stmt.executeUpdateDelete();
                        // Marking success before endTransaction is what makes the delete commit;
                        // if executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the change back.
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        // endTransaction runs on both the normal and the exceptional path, so a
                        // failed delete never leaves the transaction open.
                        __db.endTransaction();
                    }
                } finally {
                    // Returning the statement lets the next deleteDownload call reuse the compiled
                    // form instead of compiling again.
                    __preparedStmtOfDeleteDownload.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns every row for one profile as a list. The SQL, its argument and the cancellation
     * signal are prepared when this method is entered, while the cursor work and cleanup take
     * place inside the Callable.
     */
    @Override
    public Object getAllDownloadedVideoList(final String profileID,
            final Continuation<? super List<DownloadEntity>> continuation) {
        // There is no ORDER BY, so the list comes back in whatever order SQLite yields and callers
        // cannot rely on insertion order.
        final String _sql = "SELECT * From DownloadEntity WHERE profileID=?";
        // The 1 is the number of argument slots to reserve. RoomSQLiteQuery objects are pooled,
        // which is why the finally block below releases this one once the cursor is done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, profileID);
        // The same signal is given to execute and to DBUtil.query, which links cancellation of the
        // suspended caller to a query that may already be running.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call() throws Exception {
                // The read runs inside the Callable, so it happens when CoroutinesRoom runs that
                // Callable, not when this method is first entered. The false argument is passed
                // through as shown.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // Indexes are looked up by name once, before the loop. getColumnIndexOrThrow
                    // throws when a column is absent, so a table missing any of these 25 columns
                    // fails here, before any entity is built.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWorkRequestID = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestID");
                    final int _cursorIndexOfDownloadID = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadID");
                    final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
                    final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
                    final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
                    final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
                    final int _cursorIndexOfVideoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImg");
                    final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
                    final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
                    final int _cursorIndexOfShowImg = CursorUtil.getColumnIndexOrThrow(_cursor, "showImg");
                    final int _cursorIndexOfSeasonName = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonName");
                    final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "localName");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
                    final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
                    final int _cursorIndexOfDownloadedByte = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedByte");
                    final int _cursorIndexOfTotalByte = CursorUtil.getColumnIndexOrThrow(_cursor, "totalByte");
                    final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
                    final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
                    final int _cursorIndexOfNextFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "nextFlag");
                    final int _cursorIndexOfEncryptedIV = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedIV");
                    final int _cursorIndexOfEncryptedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKey");
                    final int _cursorIndexOfIsRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isRadio");
                    final int _cursorIndexOfProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "profileID");
                    // getCount presizes the list to the number of matching rows; zero matches
                    // yield an empty list, never null.
                    final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // one and the loop stops after the last; for three matching rows the body runs
                    // exactly three times.
                    while (_cursor.moveToNext()) {
                        final DownloadEntity _item;
                        final int _tmpId;
                        // id and nextFlag are the only two columns read as int, and the rest are
                        // read as strings, matching how the insertion adapter bound each slot.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpWorkRequestID;
                        _tmpWorkRequestID = _cursor.getString(_cursorIndexOfWorkRequestID);
                        final String _tmpDownloadID;
                        _tmpDownloadID = _cursor.getString(_cursorIndexOfDownloadID);
                        final String _tmpDownloadUrl;
                        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                        final String _tmpExpiryDate;
                        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                        final String _tmpVideoID;
                        _tmpVideoID = _cursor.getString(_cursorIndexOfVideoID);
                        final String _tmpVideoName;
                        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        final String _tmpVideoImg;
                        _tmpVideoImg = _cursor.getString(_cursorIndexOfVideoImg);
                        final String _tmpShowID;
                        _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
                        final String _tmpShowName;
                        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                        final String _tmpShowImg;
                        _tmpShowImg = _cursor.getString(_cursorIndexOfShowImg);
                        final String _tmpSeasonName;
                        _tmpSeasonName = _cursor.getString(_cursorIndexOfSeasonName);
                        final String _tmpLocalName;
                        _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMediaDuration;
                        _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                        final String _tmpDownloadStatus;
                        _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
                        final String _tmpDownloadedByte;
                        _tmpDownloadedByte = _cursor.getString(_cursorIndexOfDownloadedByte);
                        final String _tmpTotalByte;
                        _tmpTotalByte = _cursor.getString(_cursorIndexOfTotalByte);
                        final String _tmpDownloadSpeed;
                        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
                        final String _tmpDownloadTime;
                        _tmpDownloadTime = _cursor.getString(_cursorIndexOfDownloadTime);
                        final int _tmpNextFlag;
                        _tmpNextFlag = _cursor.getInt(_cursorIndexOfNextFlag);
                        final String _tmpEncryptedIV;
                        _tmpEncryptedIV = _cursor.getString(_cursorIndexOfEncryptedIV);
                        final String _tmpEncryptedKey;
                        _tmpEncryptedKey = _cursor.getString(_cursorIndexOfEncryptedKey);
                        final String _tmpIsRadio;
                        _tmpIsRadio = _cursor.getString(_cursorIndexOfIsRadio);
                        final String _tmpProfileID;
                        _tmpProfileID = _cursor.getString(_cursorIndexOfProfileID);
                        // Arguments follow the table's column order, the same order the insert
                        // statement uses; swapping two adjacent string arguments would still
                        // compile but would put data in the wrong fields.
                        _item = new DownloadEntity(_tmpId,_tmpWorkRequestID,_tmpDownloadID,_tmpDownloadUrl,_tmpExpiryDate,_tmpVideoID,_tmpVideoName,_tmpVideoImg,_tmpShowID,_tmpShowName,_tmpShowImg,_tmpSeasonName,_tmpLocalName,_tmpLocalPath,_tmpMediaDuration,_tmpDownloadStatus,_tmpDownloadedByte,_tmpTotalByte,_tmpDownloadSpeed,_tmpDownloadTime,_tmpNextFlag,_tmpEncryptedIV,_tmpEncryptedKey,_tmpIsRadio,_tmpProfileID);
                        _result.add(_item);
                    }
                    // The list is handed back only after every row has been mapped, and the
                    // finally block still runs before the caller receives it.
                    return _result;
                } finally {
                    // The cursor is closed first and the pooled query released second, on success
                    // and on a thrown exception alike, so a failed read holds neither.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns the entity for one downloadID, or null when no row matches. Unlike the list reads,
     * it applies no profile filter.
     */
    @Override
    public Object getDownloadItemByDownloadID(final String downloadID,
            final Continuation<? super DownloadEntity> continuation) {
        // If more than one row carries this downloadID, only the first row the cursor yields is
        // mapped and the rest are ignored.
        final String _sql = "SELECT * From DownloadEntity WHERE downloadID=?";
        // One argument slot is reserved for the single downloadID placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, downloadID);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEntity>() {
            @Override
            public DownloadEntity call() throws Exception {
                // The query runs only when CoroutinesRoom calls this Callable, using the same
                // cancellation signal that was passed to execute.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    // The column lookup is the same as in the list reads, so a missing column
                    // throws here even when no row would match.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWorkRequestID = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestID");
                    final int _cursorIndexOfDownloadID = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadID");
                    final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
                    final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
                    final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
                    final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
                    final int _cursorIndexOfVideoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImg");
                    final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
                    final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
                    final int _cursorIndexOfShowImg = CursorUtil.getColumnIndexOrThrow(_cursor, "showImg");
                    final int _cursorIndexOfSeasonName = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonName");
                    final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "localName");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
                    final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
                    final int _cursorIndexOfDownloadedByte = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedByte");
                    final int _cursorIndexOfTotalByte = CursorUtil.getColumnIndexOrThrow(_cursor, "totalByte");
                    final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
                    final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
                    final int _cursorIndexOfNextFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "nextFlag");
                    final int _cursorIndexOfEncryptedIV = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedIV");
                    final int _cursorIndexOfEncryptedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKey");
                    final int _cursorIndexOfIsRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isRadio");
                    final int _cursorIndexOfProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "profileID");
                    final DownloadEntity _result;
                    // moveToFirst returns false on an empty result; that is the only path that
                    // ends in null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpWorkRequestID;
                        _tmpWorkRequestID = _cursor.getString(_cursorIndexOfWorkRequestID);
                        final String _tmpDownloadID;
                        _tmpDownloadID = _cursor.getString(_cursorIndexOfDownloadID);
                        final String _tmpDownloadUrl;
                        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                        final String _tmpExpiryDate;
                        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                        final String _tmpVideoID;
                        _tmpVideoID = _cursor.getString(_cursorIndexOfVideoID);
                        final String _tmpVideoName;
                        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        final String _tmpVideoImg;
                        _tmpVideoImg = _cursor.getString(_cursorIndexOfVideoImg);
                        final String _tmpShowID;
                        _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
                        final String _tmpShowName;
                        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                        final String _tmpShowImg;
                        _tmpShowImg = _cursor.getString(_cursorIndexOfShowImg);
                        final String _tmpSeasonName;
                        _tmpSeasonName = _cursor.getString(_cursorIndexOfSeasonName);
                        final String _tmpLocalName;
                        _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMediaDuration;
                        _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                        final String _tmpDownloadStatus;
                        _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
                        final String _tmpDownloadedByte;
                        _tmpDownloadedByte = _cursor.getString(_cursorIndexOfDownloadedByte);
                        final String _tmpTotalByte;
                        _tmpTotalByte = _cursor.getString(_cursorIndexOfTotalByte);
                        final String _tmpDownloadSpeed;
                        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
                        final String _tmpDownloadTime;
                        _tmpDownloadTime = _cursor.getString(_cursorIndexOfDownloadTime);
                        final int _tmpNextFlag;
                        _tmpNextFlag = _cursor.getInt(_cursorIndexOfNextFlag);
                        final String _tmpEncryptedIV;
                        _tmpEncryptedIV = _cursor.getString(_cursorIndexOfEncryptedIV);
                        final String _tmpEncryptedKey;
                        _tmpEncryptedKey = _cursor.getString(_cursorIndexOfEncryptedKey);
                        final String _tmpIsRadio;
                        _tmpIsRadio = _cursor.getString(_cursorIndexOfIsRadio);
                        final String _tmpProfileID;
                        _tmpProfileID = _cursor.getString(_cursorIndexOfProfileID);
                        // Only the first row is read; the cursor is never advanced past it.
                        _result = new DownloadEntity(_tmpId,_tmpWorkRequestID,_tmpDownloadID,_tmpDownloadUrl,_tmpExpiryDate,_tmpVideoID,_tmpVideoName,_tmpVideoImg,_tmpShowID,_tmpShowName,_tmpShowImg,_tmpSeasonName,_tmpLocalName,_tmpLocalPath,_tmpMediaDuration,_tmpDownloadStatus,_tmpDownloadedByte,_tmpTotalByte,_tmpDownloadSpeed,_tmpDownloadTime,_tmpNextFlag,_tmpEncryptedIV,_tmpEncryptedKey,_tmpIsRadio,_tmpProfileID);
                    } else {
                        // Null is the not-found result handed back to the suspended caller, so
                        // callers must check for it before using the entity.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Finds one row by videoID within one profile. The same videoID stored under another profileID
     * is not matched.
     */
    @Override
    public Object getDownloadModelByMediaID(final String videoID, final String profileID,
            final Continuation<? super DownloadEntity> continuation) {
        // Both conditions must hold: with videoID "a" and profileID "p", a row with videoID "a"
        // and profileID "q" is excluded. There is no ORDER BY, so when several rows match, the one
        // returned is not fixed.
        final String _sql = "SELECT * From DownloadEntity WHERE videoID=? AND profileID=?";
        // Two slots are reserved for the two placeholders, filled in the order they appear in the
        // SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, videoID);
        // The index is set explicitly for each argument; profileID goes to slot 2 because it is
        // the second placeholder in the WHERE clause.
        _argIndex = 2;
        _statement.bindString(_argIndex, profileID);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEntity>() {
            @Override
            public DownloadEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWorkRequestID = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestID");
                    final int _cursorIndexOfDownloadID = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadID");
                    final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
                    final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
                    final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
                    final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
                    final int _cursorIndexOfVideoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImg");
                    final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
                    final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
                    final int _cursorIndexOfShowImg = CursorUtil.getColumnIndexOrThrow(_cursor, "showImg");
                    final int _cursorIndexOfSeasonName = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonName");
                    final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "localName");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
                    final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
                    final int _cursorIndexOfDownloadedByte = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedByte");
                    final int _cursorIndexOfTotalByte = CursorUtil.getColumnIndexOrThrow(_cursor, "totalByte");
                    final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
                    final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
                    final int _cursorIndexOfNextFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "nextFlag");
                    final int _cursorIndexOfEncryptedIV = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedIV");
                    final int _cursorIndexOfEncryptedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKey");
                    final int _cursorIndexOfIsRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isRadio");
                    final int _cursorIndexOfProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "profileID");
                    final DownloadEntity _result;
                    // An empty cursor takes the else branch and yields null; when several rows
                    // match, only the first is mapped.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpWorkRequestID;
                        _tmpWorkRequestID = _cursor.getString(_cursorIndexOfWorkRequestID);
                        final String _tmpDownloadID;
                        _tmpDownloadID = _cursor.getString(_cursorIndexOfDownloadID);
                        final String _tmpDownloadUrl;
                        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                        final String _tmpExpiryDate;
                        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                        final String _tmpVideoID;
                        _tmpVideoID = _cursor.getString(_cursorIndexOfVideoID);
                        final String _tmpVideoName;
                        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        final String _tmpVideoImg;
                        _tmpVideoImg = _cursor.getString(_cursorIndexOfVideoImg);
                        final String _tmpShowID;
                        _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
                        final String _tmpShowName;
                        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                        final String _tmpShowImg;
                        _tmpShowImg = _cursor.getString(_cursorIndexOfShowImg);
                        final String _tmpSeasonName;
                        _tmpSeasonName = _cursor.getString(_cursorIndexOfSeasonName);
                        final String _tmpLocalName;
                        _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMediaDuration;
                        _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                        final String _tmpDownloadStatus;
                        _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
                        final String _tmpDownloadedByte;
                        _tmpDownloadedByte = _cursor.getString(_cursorIndexOfDownloadedByte);
                        final String _tmpTotalByte;
                        _tmpTotalByte = _cursor.getString(_cursorIndexOfTotalByte);
                        final String _tmpDownloadSpeed;
                        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
                        final String _tmpDownloadTime;
                        _tmpDownloadTime = _cursor.getString(_cursorIndexOfDownloadTime);
                        final int _tmpNextFlag;
                        _tmpNextFlag = _cursor.getInt(_cursorIndexOfNextFlag);
                        final String _tmpEncryptedIV;
                        _tmpEncryptedIV = _cursor.getString(_cursorIndexOfEncryptedIV);
                        final String _tmpEncryptedKey;
                        _tmpEncryptedKey = _cursor.getString(_cursorIndexOfEncryptedKey);
                        final String _tmpIsRadio;
                        _tmpIsRadio = _cursor.getString(_cursorIndexOfIsRadio);
                        final String _tmpProfileID;
                        _tmpProfileID = _cursor.getString(_cursorIndexOfProfileID);
                        _result = new DownloadEntity(_tmpId,_tmpWorkRequestID,_tmpDownloadID,_tmpDownloadUrl,_tmpExpiryDate,_tmpVideoID,_tmpVideoName,_tmpVideoImg,_tmpShowID,_tmpShowName,_tmpShowImg,_tmpSeasonName,_tmpLocalName,_tmpLocalPath,_tmpMediaDuration,_tmpDownloadStatus,_tmpDownloadedByte,_tmpTotalByte,_tmpDownloadSpeed,_tmpDownloadTime,_tmpNextFlag,_tmpEncryptedIV,_tmpEncryptedKey,_tmpIsRadio,_tmpProfileID);
                    } else {
                        // Null signals that this profile has no row for the video.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists every row for one showID within one profile; the list is empty when none match and is
     * never null.
     */
    @Override
    public Object getDownloadVideoListByShowID(final String showID, final String profileID,
            final Continuation<? super List<DownloadEntity>> continuation) {
        // With no ORDER BY, rows come back in whatever order SQLite produces, not by season or by
        // insertion.
        final String _sql = "SELECT * From DownloadEntity WHERE showID=? AND profileID=?";
        // Two slots are reserved, matching the showID and profileID placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, showID);
        _argIndex = 2;
        // profileID is bound to the second placeholder, matching its position after showID in the
        // SQL.
        _statement.bindString(_argIndex, profileID);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DownloadEntity>>() {
            @Override
            public List<DownloadEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWorkRequestID = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestID");
                    final int _cursorIndexOfDownloadID = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadID");
                    final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
                    final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
                    final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
                    final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
                    final int _cursorIndexOfVideoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImg");
                    final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
                    final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
                    final int _cursorIndexOfShowImg = CursorUtil.getColumnIndexOrThrow(_cursor, "showImg");
                    final int _cursorIndexOfSeasonName = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonName");
                    final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "localName");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
                    final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
                    final int _cursorIndexOfDownloadedByte = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedByte");
                    final int _cursorIndexOfTotalByte = CursorUtil.getColumnIndexOrThrow(_cursor, "totalByte");
                    final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
                    final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
                    final int _cursorIndexOfNextFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "nextFlag");
                    final int _cursorIndexOfEncryptedIV = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedIV");
                    final int _cursorIndexOfEncryptedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKey");
                    final int _cursorIndexOfIsRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isRadio");
                    final int _cursorIndexOfProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "profileID");
                    // Presized from the row count, so a show with no rows for this profile yields
                    // an empty list.
                    final List<DownloadEntity> _result = new ArrayList<DownloadEntity>(_cursor.getCount());
                    // Each pass maps the row the cursor now points at; the loop ends when
                    // moveToNext returns false after the last row.
                    while (_cursor.moveToNext()) {
                        final DownloadEntity _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpWorkRequestID;
                        _tmpWorkRequestID = _cursor.getString(_cursorIndexOfWorkRequestID);
                        final String _tmpDownloadID;
                        _tmpDownloadID = _cursor.getString(_cursorIndexOfDownloadID);
                        final String _tmpDownloadUrl;
                        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                        final String _tmpExpiryDate;
                        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                        final String _tmpVideoID;
                        _tmpVideoID = _cursor.getString(_cursorIndexOfVideoID);
                        final String _tmpVideoName;
                        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        final String _tmpVideoImg;
                        _tmpVideoImg = _cursor.getString(_cursorIndexOfVideoImg);
                        final String _tmpShowID;
                        _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
                        final String _tmpShowName;
                        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                        final String _tmpShowImg;
                        _tmpShowImg = _cursor.getString(_cursorIndexOfShowImg);
                        final String _tmpSeasonName;
                        _tmpSeasonName = _cursor.getString(_cursorIndexOfSeasonName);
                        final String _tmpLocalName;
                        _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMediaDuration;
                        _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                        final String _tmpDownloadStatus;
                        _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
                        final String _tmpDownloadedByte;
                        _tmpDownloadedByte = _cursor.getString(_cursorIndexOfDownloadedByte);
                        final String _tmpTotalByte;
                        _tmpTotalByte = _cursor.getString(_cursorIndexOfTotalByte);
                        final String _tmpDownloadSpeed;
                        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
                        final String _tmpDownloadTime;
                        _tmpDownloadTime = _cursor.getString(_cursorIndexOfDownloadTime);
                        final int _tmpNextFlag;
                        _tmpNextFlag = _cursor.getInt(_cursorIndexOfNextFlag);
                        final String _tmpEncryptedIV;
                        _tmpEncryptedIV = _cursor.getString(_cursorIndexOfEncryptedIV);
                        final String _tmpEncryptedKey;
                        _tmpEncryptedKey = _cursor.getString(_cursorIndexOfEncryptedKey);
                        final String _tmpIsRadio;
                        _tmpIsRadio = _cursor.getString(_cursorIndexOfIsRadio);
                        final String _tmpProfileID;
                        _tmpProfileID = _cursor.getString(_cursorIndexOfProfileID);
                        // Built with the same constructor argument order as in the other reads,
                        // which must match the column order of the insert.
                        _item = new DownloadEntity(_tmpId,_tmpWorkRequestID,_tmpDownloadID,_tmpDownloadUrl,_tmpExpiryDate,_tmpVideoID,_tmpVideoName,_tmpVideoImg,_tmpShowID,_tmpShowName,_tmpShowImg,_tmpSeasonName,_tmpLocalName,_tmpLocalPath,_tmpMediaDuration,_tmpDownloadStatus,_tmpDownloadedByte,_tmpTotalByte,_tmpDownloadSpeed,_tmpDownloadTime,_tmpNextFlag,_tmpEncryptedIV,_tmpEncryptedKey,_tmpIsRadio,_tmpProfileID);
                        _result.add(_item);
                    }
                    // The caller receives every matching row; there is no paging or limit.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up by status alone, across every profile, and returns at most one row.
     */
    @Override
    public Object getModelByDownloadingStatus(final String downloadStatus,
            final Continuation<? super DownloadEntity> continuation) {
        // Several rows can share a status. With no ORDER BY, the row returned among them is not
        // fixed, so callers get one matching row rather than a particular one such as the oldest.
        final String _sql = "SELECT * From DownloadEntity WHERE downloadStatus=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The status string must equal the stored text exactly, since the comparison is a plain
        // equality on a text column.
        _statement.bindString(_argIndex, downloadStatus);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DownloadEntity>() {
            @Override
            public DownloadEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWorkRequestID = CursorUtil.getColumnIndexOrThrow(_cursor, "workRequestID");
                    final int _cursorIndexOfDownloadID = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadID");
                    final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
                    final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
                    final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
                    final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
                    final int _cursorIndexOfVideoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImg");
                    final int _cursorIndexOfShowID = CursorUtil.getColumnIndexOrThrow(_cursor, "showID");
                    final int _cursorIndexOfShowName = CursorUtil.getColumnIndexOrThrow(_cursor, "showName");
                    final int _cursorIndexOfShowImg = CursorUtil.getColumnIndexOrThrow(_cursor, "showImg");
                    final int _cursorIndexOfSeasonName = CursorUtil.getColumnIndexOrThrow(_cursor, "seasonName");
                    final int _cursorIndexOfLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "localName");
                    final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
                    final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDuration");
                    final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
                    final int _cursorIndexOfDownloadedByte = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedByte");
                    final int _cursorIndexOfTotalByte = CursorUtil.getColumnIndexOrThrow(_cursor, "totalByte");
                    final int _cursorIndexOfDownloadSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadSpeed");
                    final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
                    final int _cursorIndexOfNextFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "nextFlag");
                    final int _cursorIndexOfEncryptedIV = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedIV");
                    final int _cursorIndexOfEncryptedKey = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedKey");
                    final int _cursorIndexOfIsRadio = CursorUtil.getColumnIndexOrThrow(_cursor, "isRadio");
                    final int _cursorIndexOfProfileID = CursorUtil.getColumnIndexOrThrow(_cursor, "profileID");
                    final DownloadEntity _result;
                    // When no row has this status, moveToFirst returns false and the method yields
                    // null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpWorkRequestID;
                        _tmpWorkRequestID = _cursor.getString(_cursorIndexOfWorkRequestID);
                        final String _tmpDownloadID;
                        _tmpDownloadID = _cursor.getString(_cursorIndexOfDownloadID);
                        final String _tmpDownloadUrl;
                        _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                        final String _tmpExpiryDate;
                        _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                        final String _tmpVideoID;
                        _tmpVideoID = _cursor.getString(_cursorIndexOfVideoID);
                        final String _tmpVideoName;
                        _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                        final String _tmpVideoImg;
                        _tmpVideoImg = _cursor.getString(_cursorIndexOfVideoImg);
                        final String _tmpShowID;
                        _tmpShowID = _cursor.getString(_cursorIndexOfShowID);
                        final String _tmpShowName;
                        _tmpShowName = _cursor.getString(_cursorIndexOfShowName);
                        final String _tmpShowImg;
                        _tmpShowImg = _cursor.getString(_cursorIndexOfShowImg);
                        final String _tmpSeasonName;
                        _tmpSeasonName = _cursor.getString(_cursorIndexOfSeasonName);
                        final String _tmpLocalName;
                        _tmpLocalName = _cursor.getString(_cursorIndexOfLocalName);
                        final String _tmpLocalPath;
                        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
                        final String _tmpMediaDuration;
                        _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                        final String _tmpDownloadStatus;
                        _tmpDownloadStatus = _cursor.getString(_cursorIndexOfDownloadStatus);
                        final String _tmpDownloadedByte;
                        _tmpDownloadedByte = _cursor.getString(_cursorIndexOfDownloadedByte);
                        final String _tmpTotalByte;
                        _tmpTotalByte = _cursor.getString(_cursorIndexOfTotalByte);
                        final String _tmpDownloadSpeed;
                        _tmpDownloadSpeed = _cursor.getString(_cursorIndexOfDownloadSpeed);
                        final String _tmpDownloadTime;
                        _tmpDownloadTime = _cursor.getString(_cursorIndexOfDownloadTime);
                        final int _tmpNextFlag;
                        _tmpNextFlag = _cursor.getInt(_cursorIndexOfNextFlag);
                        final String _tmpEncryptedIV;
                        _tmpEncryptedIV = _cursor.getString(_cursorIndexOfEncryptedIV);
                        final String _tmpEncryptedKey;
                        _tmpEncryptedKey = _cursor.getString(_cursorIndexOfEncryptedKey);
                        final String _tmpIsRadio;
                        _tmpIsRadio = _cursor.getString(_cursorIndexOfIsRadio);
                        final String _tmpProfileID;
                        _tmpProfileID = _cursor.getString(_cursorIndexOfProfileID);
                        // Only the first matching row becomes an entity; any further rows with the
                        // same status are left unread.
                        _result = new DownloadEntity(_tmpId,_tmpWorkRequestID,_tmpDownloadID,_tmpDownloadUrl,_tmpExpiryDate,_tmpVideoID,_tmpVideoName,_tmpVideoImg,_tmpShowID,_tmpShowName,_tmpShowImg,_tmpSeasonName,_tmpLocalName,_tmpLocalPath,_tmpMediaDuration,_tmpDownloadStatus,_tmpDownloadedByte,_tmpTotalByte,_tmpDownloadSpeed,_tmpDownloadTime,_tmpNextFlag,_tmpEncryptedIV,_tmpEncryptedKey,_tmpIsRadio,_tmpProfileID);
                    } else {
                        // Null means no row currently holds this status.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Writes one entity. How the id is chosen and what happens on a key clash follow the INSERT OR
     * REPLACE statement built in the constructor.
     */
    @Override
    public Object insert(final DownloadEntity downloadEntity,
            final Continuation<? super Unit> continuation) {
        // Unlike the update methods, this one needs no statement of its own to acquire and
        // release; the adapter manages its own statement inside its insert call.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The write is wrapped in its own transaction, the same begin, mark-successful,
                // end pattern the other writes use.
                __db.beginTransaction();
                try {
                    // The adapter binds all 25 fields through bind and executes the statement. If
                    // anything here throws, setTransactionSuccessful is skipped and nothing is
                    // written.
                    __insertionAdapterOfDownloadEntity.insert(downloadEntity);
                    // Marking success before endTransaction is what commits the row.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs on both paths and commits or rolls back depending on
                    // whether the line above was reached.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Rewrites the progress-related columns of every row with this downloadID in one statement.
     * The row's identity, URL, show details and encryption strings are left unchanged.
     */
    @Override
    public Object update(final String downloadID, final String localName, final String localPath,
            final String mediaDuration, final String downloadStatus, final String downloadedByte,
            final String totalByte, final String downloadSpeed, final int nextFlag,
            final String downloadTime, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquiring the shared statement gives this call the compiled ten-placeholder
                // update; all ten bindings below overwrite those left by the previous call.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, localName);
                _argIndex = 2;
                _stmt.bindString(_argIndex, localPath);
                _argIndex = 3;
                _stmt.bindString(_argIndex, mediaDuration);
                _argIndex = 4;
                _stmt.bindString(_argIndex, downloadStatus);
                _argIndex = 5;
                _stmt.bindString(_argIndex, downloadedByte);
                _argIndex = 6;
                _stmt.bindString(_argIndex, totalByte);
                _argIndex = 7;
                _stmt.bindString(_argIndex, downloadSpeed);
                _argIndex = 8;
                // Slot 8 is the only numeric value and goes through bindLong, matching how insert
                // stored nextFlag and how the reads fetch it with getInt.
                _stmt.bindLong(_argIndex, nextFlag);
                _argIndex = 9;
                _stmt.bindString(_argIndex, downloadTime);
                _argIndex = 10;
                // downloadID is bound last, in slot 10, because the WHERE clause comes after the
                // nine SET placeholders, even though it is the method's first parameter.
                _stmt.bindString(_argIndex, downloadID);
                // As in the other writes, the outer try guarantees release while the inner try
                // guarantees the transaction ends.
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is discarded, so an unknown downloadID leaves the
                        // table unchanged and the method still completes normally.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Release lets the next update call reuse the statement.
                    __preparedStmtOfUpdate.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Stores a new workRequestID on every row with this downloadID; here the method's parameter
     * order matches the order of the SQL placeholders.
     */
    @Override
    public Object updateDownloadModel(final String workRequestID, final String downloadID,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired first and bound with both values before the
                // transaction starts.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadModel.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, workRequestID);
                _argIndex = 2;
                // downloadID fills slot 2, the WHERE placeholder.
                _stmt.bindString(_argIndex, downloadID);
                try {
                    __db.beginTransaction();
                    try {
                        // Zero matching rows is not an error here; the count is discarded.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateDownloadModel.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Changes only downloadedByte for one downloadID. The parameters arrive as (downloadID,
     * downloadedByte), but the SQL needs the value first.
     */
    @Override
    public Object updateDownloadedBytes(final String downloadID, final String downloadedByte,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadedBytes.acquire();
                int _argIndex = 1;
                // So downloadedByte goes into slot 1 and downloadID into slot 2; swapping them
                // would look for a row whose id equals the byte count.
                _stmt.bindString(_argIndex, downloadedByte);
                _argIndex = 2;
                _stmt.bindString(_argIndex, downloadID);
                try {
                    __db.beginTransaction();
                    try {
                        // The update runs inside its own transaction, and the discarded count
                        // means a missing row goes unreported.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateDownloadedBytes.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets downloadStatus for one downloadID. As with the byte update, the parameters arrive key
     * first but are bound value first.
     */
    @Override
    public Object updateDownloadingWithStatus(final String downloadID, final String status,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadingWithStatus.acquire();
                int _argIndex = 1;
                // status fills slot 1 for SET and downloadID fills slot 2 for WHERE.
                _stmt.bindString(_argIndex, status);
                _argIndex = 2;
                _stmt.bindString(_argIndex, downloadID);
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is discarded; a row written here becomes visible
                        // to getModelByDownloadingStatus once the transaction commits.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateDownloadingWithStatus.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Writes the IV and key strings for one downloadID in a single statement and transaction, so
     * both change together or, on failure, neither does.
     */
    @Override
    public Object updateEncryptionParam(final String downloadID, final String encryptedIV,
            final String encryptedKey, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEncryptionParam.acquire();
                int _argIndex = 1;
                // The IV takes slot 1 and the key slot 2, both ahead of the downloadID in slot 3,
                // following the SQL text.
                _stmt.bindString(_argIndex, encryptedIV);
                _argIndex = 2;
                _stmt.bindString(_argIndex, encryptedKey);
                _argIndex = 3;
                // downloadID is bound last because it belongs to the WHERE clause.
                _stmt.bindString(_argIndex, downloadID);
                try {
                    __db.beginTransaction();
                    try {
                        // If this throws, the transaction rolls back and the row keeps its
                        // previous pair of strings.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateEncryptionParam.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Sets nextFlag for one downloadID, binding the integer flag before the key to follow the SQL.
     */
    @Override
    public Object updateNextDownload(final String downloadID, final int nextFlag,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNextDownload.acquire();
                int _argIndex = 1;
                // bindLong widens the int flag, the same way insert and update store this column.
                _stmt.bindLong(_argIndex, nextFlag);
                _argIndex = 2;
                _stmt.bindString(_argIndex, downloadID);
                try {
                    __db.beginTransaction();
                    try {
                        // The affected-row count is discarded, so a flag set on an absent row is
                        // silently dropped.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateNextDownload.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Every column is bound and read as a string or a whole number, so this class relies on no
     * type converters and reports an empty list, which cannot be modified.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
