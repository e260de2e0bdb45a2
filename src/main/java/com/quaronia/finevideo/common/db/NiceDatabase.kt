/*
 * Opens a single-table SQLite store of face picture paths with their use and creation times,
 * reached through getInstance and used via FaceDao. Writes go through synchronized FaceDao methods
 * that each bump a shared counter flow afterwards. getAllFaces maps that counter to a fresh
 * newest-first query, so collectors receive a new list after inserts, updates and deletes.
 */
package com.quaronia.finevideo.common.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.quaronia.finevideo.AppContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import unnamed.FaceModel

/**
 * The app's local SQLite database. It keeps the user's face pictures ([faceDao]).
 */
class NiceDatabase private constructor(private val context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Built with this helper, so a NiceDatabase that getInstance creates for another application
     * object has its own DAO and its own change counter.
     */
    private val faceDao = FaceDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_FACE (" +
                "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COLUMN_PATH TEXT NOT NULL, " +
                "$COLUMN_LAST_USE_TIME INTEGER NOT NULL DEFAULT 0, " +
                "$COLUMN_CREATE_TIME INTEGER NOT NULL DEFAULT 0)"
        )
    }

    /**
     * Any version change drops the face table and recreates it empty, so all stored faces are
     * lost.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_FACE")
        onCreate(db)
    }

    fun faceDao(): FaceDao = faceDao

    /** The stored face pictures. */
    class FaceDao internal constructor(private val helper: SQLiteOpenHelper) {
        /**
         * Bumped after each write. StateFlow only emits a changed value, so incrementing makes
         * each write visible, while writes faster than a collector merge into one re-query.
         */
        private val changes = MutableStateFlow(0)

        /** Stores [face] and gives it its row id. */
        @Synchronized
        fun insert(face: FaceModel): Long {
            val id = helper.writableDatabase.insert(TABLE_FACE, null, values(face))
            // insert returns -1 on failure; the face then keeps its old id, yet changed() still
            // fires.
            if (id > 0) face.id = id
            changed()
            return id
        }

        /** Saves the changed times of a stored face. */
        @Synchronized
        fun update(face: FaceModel): Int {
            // Matches the row by face.id; an id that matches no row gives a count of 0.
            val count = helper.writableDatabase.update(
                TABLE_FACE, values(face), "$COLUMN_ID = ?", arrayOf(face.id.toString())
            )
            changed()
            return count
        }

        @Synchronized
        fun delete(face: FaceModel): Int {
            val count = helper.writableDatabase.delete(TABLE_FACE, "$COLUMN_ID = ?", arrayOf(face.id.toString()))
            changed()
            return count
        }

        @Synchronized
        fun delete(faces: List<FaceModel>): Int {
            val db = helper.writableDatabase
            var count = 0
            // The deletes commit together. If one throws, endTransaction rolls all of them back
            // and changed() is skipped as the exception leaves the method.
            db.beginTransaction()
            try {
                faces.forEach { count += db.delete(TABLE_FACE, "$COLUMN_ID = ?", arrayOf(it.id.toString())) }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            changed()
            return count
        }

        fun getCount(): Int =
            helper.readableDatabase.rawQuery("SELECT COUNT(*) FROM $TABLE_FACE", null).use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }

        /** All faces, oldest first. */
        fun getAll(): List<FaceModel> = query("$COLUMN_CREATE_TIME ASC, $COLUMN_ID ASC")

        /** All faces, newest first; a new list is sent after each change. */
        fun getAllFaces(): Flow<List<FaceModel>> =
            changes.map { query("$COLUMN_CREATE_TIME DESC, $COLUMN_ID DESC") }

        /**
         * Shared by getAll and getAllFaces with opposite orderings; the id tiebreak keeps faces
         * with equal create times in a stable order.
         */
        private fun query(orderBy: String): List<FaceModel> =
            helper.readableDatabase.query(TABLE_FACE, null, null, null, null, null, orderBy).use { cursor ->
                val faces = ArrayList<FaceModel>(cursor.count)
                val id = cursor.getColumnIndexOrThrow(COLUMN_ID)
                val path = cursor.getColumnIndexOrThrow(COLUMN_PATH)
                val lastUse = cursor.getColumnIndexOrThrow(COLUMN_LAST_USE_TIME)
                val create = cursor.getColumnIndexOrThrow(COLUMN_CREATE_TIME)
                // The cursor starts before the first row, so moveToNext both advances and ends the
                // loop after the last row.
                while (cursor.moveToNext()) {
                    faces.add(
                        FaceModel(
                            id = cursor.getLong(id),
                            path = cursor.getString(path),
                            lastUseTime = cursor.getLong(lastUse),
                            createTime = cursor.getLong(create),
                        )
                    )
                }
                faces
            }

        /**
         * The id column is left out, so SQLite assigns it on insert and an update never rewrites
         * it.
         */
        private fun values(face: FaceModel) = ContentValues().apply {
            put(COLUMN_PATH, face.path)
            put(COLUMN_LAST_USE_TIME, face.lastUseTime)
            put(COLUMN_CREATE_TIME, face.createTime)
        }

        private fun changed() {
            changes.value = changes.value + 1
        }
    }

    companion object {
        private const val DATABASE_NAME = "nice_database.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_FACE = "face"
        private const val COLUMN_ID = "id"
        private const val COLUMN_PATH = "path"
        private const val COLUMN_LAST_USE_TIME = "last_use_time"
        private const val COLUMN_CREATE_TIME = "create_time"

        @Volatile
        private var instance: NiceDatabase? = null

        /** The database of the running application (opened again when the application object changed). */
        @JvmStatic
        fun getInstance(): NiceDatabase {
            // Falls back to the context itself when applicationContext is null.
            val app = AppContext.getContext().applicationContext ?: AppContext.getContext()
            // A cached instance is reused only while it was built for this same object; this fast
            // path reads the volatile field without locking.
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                // Checked again under the lock, so two racing threads build at most one instance
                // for the same application object.
                instance?.takeIf { it.context === app } ?: NiceDatabase(app).also { instance = it }
            }
        }

        @JvmStatic
        fun getDatabase(): NiceDatabase = getInstance()
    }
}
