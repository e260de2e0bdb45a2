package com.kwad.sdk.core.json.parser

import com.kwad.sdk.module.base.model.NamedItem
import com.kwad.sdk.module.base.model.NamedItemList
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * NamedItemListJsonParser reads its list of NamedItem (each through NamedItemJsonParser) and writes it back.
 * The field names are hidden strings, so every field sits under the key "": a NamedItem's value, written last,
 * is what the JSON keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NamedItemListJsonParserTest {
    private fun item(name: String?, value: String?) = NamedItem().also { it.name = name; it.value = value }

    @Test
    fun listOfItemsRoundTripsThroughJson() {
        val json = JSONObject().put("", JSONArray().put(JSONObject().put("", "a")).put(JSONObject().put("", "b")))
        val list = NamedItemList().apply { parseJson(json) }
        assertEquals(listOf("a", "b"), list.items.map { it.name })
        assertEquals(listOf("a", "b"), list.items.map { it.value })
        assertEquals(json.toString(), list.toJson().toString())

        // From the model: empty fields are left out, and the value overwrites the name under the shared key.
        val written = NamedItemList().apply { items = listOf(item("n", "v"), item("", null)) }.toJson()
        assertEquals("""{"":[{"":"v"},{}]}""", written.toString())
        val back = NamedItemList().apply { parseJson(written) }
        assertEquals(listOf("v", ""), back.items.map { it.name })
        assertEquals(listOf("v", ""), back.items.map { it.value })
    }

    @Test
    fun missingOrWrongTypedFieldsGiveEmptyValues() {
        val missing = NamedItemList().apply { parseJson(JSONObject()) }
        assertTrue(missing.items.isEmpty())
        assertEquals("""{"":[]}""", missing.toJson().toString())

        assertTrue(NamedItemList().apply { parseJson(JSONObject().put("", "text")) }.items.isEmpty())

        // A JSON null becomes "", an element that is no object leaves an unfilled item.
        val odd = NamedItemList().apply { parseJson(JSONObject().put("", JSONArray().put(JSONObject().put("", JSONObject.NULL)).put(5))) }
        assertEquals("", odd.items[0].name)
        assertEquals("", odd.items[0].value)
        assertNull(odd.items[1].name)

        // No JSON at all leaves the model as it was.
        val kept = listOf(item("x", "x"))
        val list = NamedItemList().apply { items = kept; parseJson(null) }
        assertSame(kept, list.items)
    }
}
