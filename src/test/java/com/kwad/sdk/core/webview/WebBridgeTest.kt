package com.kwad.sdk.core.webview

import com.kwad.sdk.core.b_2
import com.kwad.sdk.core.webview.c.c
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.kwad.sdk.core.webview.c.b as BridgeMessage
import com.kwad.sdk.core.webview.c.d as FallbackHandler
import com.kwad.sdk.core.webview.c.e as ErrorResult
import com.kwad.sdk.core.webview.c.f as SuccessResult
import com.kwad.sdk.core.webview.d.b_2 as CardDataHandler

/** The web bridge's JSON models (webview/c) and the error paths of its handlers. The JSON keys are hidden strings (""). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WebBridgeTest {
    private class Answers : c {
        val log = mutableListOf<String>()
        override fun a(result: b_2) { log += "result ${result.toJson()}" }
        override fun onError(code: Int, message: String) { log += "error $code '$message'" }
    }

    @Test
    fun bridgeModelsReadAndWriteTheirJson() {
        val message = BridgeMessage().apply { parseJson(JSONObject().put("", "payload")) }
        assertEquals(listOf("payload", "payload", "payload"), listOf(message.aFQ, message.data, message.aFR))
        assertEquals("""{"":"payload"}""", message.toJson().toString())
        message.aFR = "last"
        assertEquals("""{"":"last"}""", message.toJson().toString())
        message.parseJson(null)
        assertEquals("payload", message.data)

        // The message text, written after the code, is what stays under the shared key.
        assertEquals("""{"":"failed"}""", ErrorResult(-1, "failed").toJson().toString())
        // A success result wraps the model's JSON; without a model only its result code 1 stays.
        assertEquals("""{"":{"":"last"}}""", SuccessResult(message).toJson().toString())
        assertEquals("""{"":1}""", SuccessResult(null).toJson().toString())
    }

    @Test
    fun handlersReportErrorsToTheCallback() {
        val answers = Answers()
        FallbackHandler().a("{}", answers)
        CardDataHandler().a("not json", answers)
        assertEquals(listOf("error -1 ''", "error -1 ''"), answers.log)
    }
}
