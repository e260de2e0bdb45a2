/*
 * Tests BabyPredictCompletedVM against a StubServer loaded from ai-effects.json. Setup points
 * RetrofitHelper at the server through a system property, and teardown clears it. Each test builds
 * a model from a serialised BabyPredictInfo whose boy project id selects the server's answer. It
 * then asks for the boy with requestImageFaceFusion(false) and polls until the loading flag drops.
 * On success the resulting file's bytes are compared with the father's PNG; on failure the test
 * waits for the error text and checks that no boy path was set.
 */
package com.quaronia.finevideo.module.completed.vm

import android.content.Intent
import android.graphics.Bitmap
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.start.AppDriver
import com.quaronia.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The baby-prediction result: switching the baby's gender fuses the parent of that side into the template on
 * the cloud face fusion, then ages the face with the face transform; the backend stand-in answers with images
 * made from the photo sent. A fusion error is shown and leaves the result as it was.
 */
@RunWith(RobolectricTestRunner::class)
class BabyPredictCompletedVMTest {
    private lateinit var server: StubServer
    private lateinit var father: File

    @Before
    fun startBackend() {
        // The server's responses come from this file, and the project ids used below choose
        // between them.
        server = StubServer.start(File("src/test/resources/stubserver/ai-effects.json"))
        // This must be set before any model makes a request, so that every request in the test
        // reaches this server.
        System.setProperty(RetrofitHelper.HOST_URL_PROPERTY, server.url)
        father = File(AppDriver.app().filesDir, "father.png")
        // A real 6x6 PNG, so any code that decodes the photo gets a valid bitmap. The fixed colour
        // keeps the bytes the same on every run.
        val bitmap = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF884422.toInt()) }
        father.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @After
    fun stopBackend() {
        server.stop()
        // Clearing the property stops later test classes from reaching a server that has already
        // stopped.
        System.clearProperty(RetrofitHelper.HOST_URL_PROPERTY)
    }

    private fun resultModel(projectId: String): BabyPredictCompletedVM {
        // Only the boy project id changes between tests, and it decides which answer the fusion
        // gets.
        val info = BabyPredictInfo(father.path, null, "", "", "girl-model", "girl-project", "face-1", "boy-model", projectId, true)
        val model = BabyPredictCompletedVM()
        // loadFromIntent parses the JSON into the model's info, and idle lets that work finish.
        model.loadFromIntent(Intent().putExtra("", Gson().toJson(info)))
        AppDriver.idle()
        // Checks that parsing kept the project id, so a later failure points at the fusion rather
        // than at the input.
        assertEquals(projectId, model.getInfoLiveData().value!!.boyProjectId)
        return model
    }

    @Test
    fun aBoyIsPredictedFromTheFathersPhoto() {
        val model = resultModel("boy-project")
        // false asks for the boy side, as the selectGirl check at the end confirms.
        model.requestImageFaceFusion(false)
        // The path and the loading flag are awaited separately, so the assertions run only after
        // both have settled.
        AppDriver.waitFor { model.boyFilePath != null }
        AppDriver.waitFor { model.getLoadingLiveData().value == false }
        // Byte equality with the father's PNG shows that the father's photo was the one sent.
        assertTrue(File(model.boyFilePath!!).readBytes().contentEquals(father.readBytes()))
        // The message LiveData carries the new file's path.
        assertEquals(model.boyFilePath, model.getMessageLiveData().value)
        assertEquals(false, model.selectGirl)
    }

    @Test
    fun aFusionErrorIsShownAndNoResultIsKept() {
        val model = resultModel("no-face")
        model.requestImageFaceFusion(false)
        // The error text comes from the server's answer for the no-face project.
        AppDriver.waitFor { model.getErrorLiveData().value == "no face in the photo" }
        AppDriver.waitFor { model.getLoadingLiveData().value == false }
        assertNull(model.boyFilePath)
    }
}
