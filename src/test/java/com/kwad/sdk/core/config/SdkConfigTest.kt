/*
 * Loads one value into every SdkConfig item and checks the result by item type, checks that it
 * survives a write and reread, and checks that absent or text values leave numbers and booleans at
 * their defaults.
 */
package com.kwad.sdk.core.config

import com.kwad.sdk.core.config.item.BooleanConfigItem
import com.kwad.sdk.core.config.item.ConfigItem
import com.kwad.sdk.core.config.item.DoubleConfigItem
import com.kwad.sdk.core.config.item.FloatConfigItem
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem
import com.kwad.sdk.core.config.item.IntConfigItem
import com.kwad.sdk.core.config.item.JsonObjectConfigItem
import com.kwad.sdk.core.config.item.ListConfigItem
import com.kwad.sdk.core.config.item.LongConfigItem
import com.kwad.sdk.core.config.item.NullableStringConfigItem
import com.kwad.sdk.core.config.item.StringConfigItem
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * SdkConfig's items load from the server's config JSON and save back to JSON. Their keys are hidden strings,
 * so every item reads and writes the key "".
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkConfigTest {
    /**
     * Takes the public static fields of SdkConfig that are config items, leaving out the install
     * reminder item; both tests and the cleanup use this list.
     */
    @Suppress("UNCHECKED_CAST")
    private val items = SdkConfig::class.java.fields.mapNotNull { it.get(null) as? ConfigItem<Any?> }
        .filter { it !is InstallActivateReminderConfigItem }

    /**
     * After each test every item reads an empty JSON; the second test shows this puts numbers and
     * booleans back to their defaults.
     */
    @After
    fun restoreDefaults() = items.forEach { it.readFromJson(JSONObject()) }

    @Test
    fun itemsLoadValuesByTypeAndSaveThemBack() {
        // Stops the loops from passing with nothing to check if reflection finds few or no items.
        assertTrue(items.size > 100)
        items.forEach { it.readFromJson(JSONObject().put("", 42)) }
        for (item in items) {
            // The number 42 is converted by type: string items get its text, while booleans, lists
            // and JSON objects keep their default or null.
            val expected: Any? = when (item) {
                is IntConfigItem -> 42
                is LongConfigItem -> 42L
                is FloatConfigItem -> 42f
                is DoubleConfigItem -> 42.0
                is StringConfigItem, is NullableStringConfigItem -> "42"
                is BooleanConfigItem, is ListConfigItem -> item.defaultValue
                is JsonObjectConfigItem -> null
                else -> throw AssertionError("unexpected item type ${item.javaClass}")
            }
            assertEquals(item.javaClass.simpleName, expected, item.value)
            val saved = JSONObject().also { item.writeToJson(it) }
            // Clearing the item before the reload shows that the second match comes from the saved
            // JSON and not from a leftover value.
            item.readFromJson(JSONObject())
            item.readFromJson(saved)
            assertEquals(item.javaClass.simpleName, expected, item.value)
        }
    }

    @Test
    fun missingOrWrongTypedValuesKeepTheDefaults() {
        for (json in listOf(JSONObject(), JSONObject().put("", "text"))) {
            items.forEach { it.readFromJson(json) }
            items.filter { it is IntConfigItem || it is LongConfigItem || it is FloatConfigItem ||
                it is DoubleConfigItem || it is BooleanConfigItem }
                .forEach { assertEquals(json.toString(), it.defaultValue, it.value) }
        }
        // After the text pass, these spot checks pin some defaults and show that a string item
        // takes the text as is.
        assertEquals(20, SdkConfig.intSetting01.value)
        assertEquals(-3, SdkConfig.intSetting39.value)
        assertEquals(50 * 1024 * 1024L, SdkConfig.longSetting02.value)
        assertEquals(0.3f, SdkConfig.floatSetting01.value)
        assertEquals(true, SdkConfig.boolSetting08.value)
        assertEquals("text", SdkConfig.stringSetting01.value)
    }
}
