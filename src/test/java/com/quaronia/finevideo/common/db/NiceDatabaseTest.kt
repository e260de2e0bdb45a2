package com.quaronia.finevideo.common.db

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.FaceModel

/** The face table: rows kept in order of storing, the newest first in the list the pages watch, deletes. */
@RunWith(RobolectricTestRunner::class)
class NiceDatabaseTest {

    @Test
    fun keepsFacesOldestFirstListsNewestFirstAndDeletesTheOldestOnes() = runBlocking {
        val dao = NiceDatabase.getInstance().faceDao()
        for (i in 1..7) dao.insert(FaceModel(compressedPath = "/faces/$i.jpg", createTime = 1000L + i))

        assertEquals(7, dao.getCount())
        assertEquals("/faces/1.jpg", dao.getAll().first().path)
        assertEquals("/faces/7.jpg", dao.getAllFaces().first().first().imagePath)

        // the camera page keeps the five newest faces
        dao.delete(dao.getAll().take(dao.getCount() - 5))

        assertEquals(listOf("/faces/7.jpg", "/faces/6.jpg", "/faces/5.jpg", "/faces/4.jpg", "/faces/3.jpg"),
            dao.getAllFaces().first().map { it.path })
        dao.delete(dao.getAll().first())
        assertEquals(4, dao.getCount())
    }
}
