/*
 * Holds configuration entries as public static fields, each a typed item object built once, when
 * the class is initialized, from a key returned by StringDecoder.decode and, for most keyed items,
 * a second argument given inline. Java runs these field initializers from top to bottom the first
 * time the class is used, whether through init() or by reading or assigning any field, so every
 * item exists before that first access finishes. The class has no logic of its own beyond
 * constructing the items. Other code reaches them directly through the fields.
 */
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.config.item.ActionConfigItem;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.BuiltInConfigItem;
import com.kwad.sdk.core.config.item.CommonConfigItem;
import com.kwad.sdk.core.config.item.DoubleConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.KeyOnlyConfigItem;
import com.kwad.sdk.core.config.item.ListConfigItem;
import com.kwad.sdk.core.config.item.LongConfigItem;
import com.kwad.sdk.core.config.item.NamedConfigItem;
import com.kwad.sdk.core.config.item.NullableStringConfigItem;
import com.kwad.sdk.core.config.item.PresetConfigItem;
import com.kwad.sdk.core.config.item.ProxyConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.kwad.sdk.core.config.item.StringPairConfigItem;
import com.kwad.sdk.core.config.item.TipsConfigItem;
import com.kwad.sdk.core.network.UserAgentUtils;

import java.util.ArrayList;

import unnamed.StringDecoder;

/**
 * Every member is static, and the class is final so it cannot be subclassed. No constructor is
 * declared, so an instance could be created, but nothing here uses one. The fields are not final,
 * so any caller can replace an item object, and every later reader then sees the replacement.
 */
public final class SdkConfig {
    
    // Does nothing itself; calling it makes sure the static config items below are created.
    public static void init() {
    }
    
    /**
     * Initialization order: each decode call runs once, when the class is initialized, not on
     * every read of the field. Its result becomes the item's first constructor argument. If code
     * run from an item's constructor reads a field of this class declared further down, that field
     * is still null at that moment, so reordering these declarations can change behaviour.
     */
    public static IntConfigItem intSetting01 = new IntConfigItem(StringDecoder.decode("", ""), 20);
    public static IntConfigItem intSetting02 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting03 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting04 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting05 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting06 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting07 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting08 = new IntConfigItem(StringDecoder.decode("", ""), 200);
    public static IntConfigItem intSetting09 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting10 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting11 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting12 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting13 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting14 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting15 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting16 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting17 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting18 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting19 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting20 = new IntConfigItem(StringDecoder.decode("", ""), 15);
    public static IntConfigItem intSetting21 = new IntConfigItem(StringDecoder.decode("", ""), 800);
    /**
     * Boolean items take a boolean literal as their second argument; this file mixes false and
     * true values.
     */
    public static BooleanConfigItem boolSetting01 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    /**
     * The literal carries an L suffix, so it is a long value, matching the long-typed item.
     */
    public static LongConfigItem longSetting01 = new LongConfigItem(StringDecoder.decode("", ""), 0L);
    public static BooleanConfigItem boolSetting02 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static BooleanConfigItem boolSetting03 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static BooleanConfigItem boolSetting04 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static IntConfigItem intSetting22 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    /**
     * String items here pass an empty string literal as the second argument, except one further
     * down that passes a value computed at initialization time.
     */
    public static StringConfigItem stringSetting01 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static StringConfigItem stringSetting02 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static BooleanConfigItem boolSetting05 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    /**
     * This two-argument form passes null as the second argument. The other nullable item below
     * uses a three-argument overload instead.
     */
    public static NullableStringConfigItem nullableSetting01 =
            new NullableStringConfigItem(StringDecoder.decode("", ""), null);
    /**
     * Each list item is given its own new ArrayList with initial capacity 0, so no two items start
     * out holding the same list object.
     */
    public static ListConfigItem listSetting01 =
            new ListConfigItem(StringDecoder.decode("", ""), new ArrayList<>(0));
    public static ListConfigItem listSetting02 =
            new ListConfigItem(StringDecoder.decode("", ""), new ArrayList<>(0));
    public static ListConfigItem listSetting03 =
            new ListConfigItem(StringDecoder.decode("", ""), new ArrayList<>(0));
    /**
     * These items are built with no arguments, so this class supplies them no key and no value.
     * Whatever they hold is set up by their own constructors.
     */
    public static TipsConfigItem tipsItem = new TipsConfigItem();
    public static CommonConfigItem commonItem = new CommonConfigItem();
    public static InstallActivateReminderConfigItem installActivateReminderItem = new InstallActivateReminderConfigItem();
    public static ActionConfigItem actionItem = new ActionConfigItem();
    public static StringPairConfigItem stringPairItem =
            new StringPairConfigItem(StringDecoder.decode("", ""), "");
    public static ProxyConfigItem proxyItem = new ProxyConfigItem();

    public static IntConfigItem intSetting23 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting24 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting25 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting26 = new IntConfigItem(StringDecoder.decode("", ""), 60);
    public static IntConfigItem intSetting27 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting28 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting29 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    /**
     * Only a decoded key is passed here, with no second argument.
     */
    public static KeyOnlyConfigItem keyOnlyItem = new KeyOnlyConfigItem(StringDecoder.decode("", ""));
    public static IntConfigItem intSetting30 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting31 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting32 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting33 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting34 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting35 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting36 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting37 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting38 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static StringConfigItem stringSetting03 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static StringConfigItem stringSetting04 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static StringConfigItem stringSetting05 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    /**
     * The second argument is negative here, unlike the zero or positive values used by most int
     * items in this file.
     */
    public static IntConfigItem intSetting39 = new IntConfigItem(StringDecoder.decode("", ""), -3);
    public static BooleanConfigItem boolSetting06 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    /**
     * Like the other no-argument items, this one is created in declaration order among the typed
     * fields around it.
     */
    public static PresetConfigItem presetItem = new PresetConfigItem();

    public static BooleanConfigItem boolSetting07 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static BooleanConfigItem boolSetting08 = new BooleanConfigItem(StringDecoder.decode("", ""), true);
    public static BooleanConfigItem boolSetting09 = new BooleanConfigItem(StringDecoder.decode("", ""), true);
    public static BooleanConfigItem boolSetting10 = new BooleanConfigItem(StringDecoder.decode("", ""), true);
    public static BooleanConfigItem boolSetting11 = new BooleanConfigItem(StringDecoder.decode("", ""), true);
    public static BooleanConfigItem boolSetting12 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static IntConfigItem intSetting40 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting41 = new IntConfigItem(StringDecoder.decode("", ""), -1);
    public static BooleanConfigItem boolSetting13 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static StringConfigItem stringSetting06 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static IntConfigItem intSetting42 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    /**
     * getDefaultUserAgent() is called once, during class initialization, and its result is passed
     * as this item's second argument. If that call throws, initialization of the whole class fails
     * with ExceptionInInitializerError, and any later access to this class throws
     * NoClassDefFoundError, so no item in this file would be reachable.
     */
    public static StringConfigItem stringSetting07 =
            new StringConfigItem(StringDecoder.decode("", ""), UserAgentUtils.getDefaultUserAgent());
    public static IntConfigItem intSetting43 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting44 = new IntConfigItem(StringDecoder.decode("", ""), 5);
    public static IntConfigItem intSetting45 = new IntConfigItem(StringDecoder.decode("", ""), 3);
    public static IntConfigItem intSetting46 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static BooleanConfigItem boolSetting14 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    /**
     * 0.3f is a float literal, which cannot hold 0.3 exactly. Widened to double, it reads about
     * 0.30000001192092896, whereas the double item further down built from the literal 0.3 holds
     * the closer double value.
     */
    public static FloatConfigItem floatSetting01 = new FloatConfigItem(StringDecoder.decode("", ""), 0.3f);
    /**
     * A negative float literal is passed here, next to a zero literal on the following item.
     */
    public static FloatConfigItem floatSetting02 = new FloatConfigItem(StringDecoder.decode("", ""), -1.0f);
    public static FloatConfigItem floatSetting03 = new FloatConfigItem(StringDecoder.decode("", ""), 0.0f);
    public static BooleanConfigItem boolSetting15 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static BooleanConfigItem boolSetting16 = new BooleanConfigItem(StringDecoder.decode("", ""), true);
    public static IntConfigItem intSetting47 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static BooleanConfigItem boolSetting17 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static IntConfigItem intSetting48 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static BooleanConfigItem boolSetting18 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static BooleanConfigItem boolSetting19 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    /**
     * The expression is evaluated left to right: 50 * 1024 gives the int 51200, then multiplying
     * by 1024L promotes it to long, giving 52428800. The value would also fit in an int, but the L
     * keeps the arithmetic in long before it is passed to the long-typed item.
     */
    public static LongConfigItem longSetting02 = new LongConfigItem(StringDecoder.decode("", ""), 50 * 1024 * 1024L);
    /**
     * This uses the three-argument overload, passing an empty string literal rather than null and
     * a trailing false, unlike the earlier nullable item.
     */
    public static NullableStringConfigItem nullableSetting02 =
            new NullableStringConfigItem(StringDecoder.decode("", ""), "", false);
    /**
     * The long literal 1000L is passed directly, with no arithmetic involved.
     */
    public static LongConfigItem longSetting03 = new LongConfigItem(StringDecoder.decode("", ""), 1000L);
    public static BooleanConfigItem boolSetting20 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static IntConfigItem intSetting49 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting50 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static BooleanConfigItem boolSetting21 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static BooleanConfigItem boolSetting22 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static IntConfigItem intSetting51 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting52 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    /**
     * Built with no arguments, like the other self-configured items above.
     */
    public static BuiltInConfigItem builtInItem = new BuiltInConfigItem();
    public static IntConfigItem intSetting53 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    /**
     * Unlike the other long items, only the decoded key is passed. That selects a one-argument
     * constructor, so any value it starts with comes from that constructor.
     */
    public static LongConfigItem longSetting04 = new LongConfigItem(StringDecoder.decode("", ""));
    public static IntConfigItem intSetting54 = new IntConfigItem(StringDecoder.decode("", ""), 100);
    /**
     * 1f is an exact float literal, so no rounding applies, unlike the 0.3f item above.
     */
    public static FloatConfigItem floatSetting04 = new FloatConfigItem(StringDecoder.decode("", ""), 1f);
    public static IntConfigItem intSetting55 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting56 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting57 = new IntConfigItem(StringDecoder.decode("", ""), 100);
    public static IntConfigItem intSetting58 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static StringConfigItem stringSetting08 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static StringConfigItem stringSetting09 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static StringConfigItem stringSetting10 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static BooleanConfigItem boolSetting23 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static StringConfigItem stringSetting11 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static IntConfigItem intSetting59 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    /**
     * The int literals are passed as written; nothing here scales or checks them.
     */
    public static IntConfigItem intSetting60 = new IntConfigItem(StringDecoder.decode("", ""), 2500);
    public static BooleanConfigItem boolSetting24 =
            new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static IntConfigItem intSetting61 = new IntConfigItem(StringDecoder.decode("", ""), -1);
    public static BooleanConfigItem boolSetting25 =
            new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static IntConfigItem intSetting62 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static StringConfigItem stringSetting12 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static StringConfigItem stringSetting13 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static StringConfigItem stringSetting14 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static StringConfigItem stringSetting15 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    /**
     * These two items take double literals. 1.0 is exact, and 0.3 is the nearest double to 0.3.
     */
    public static DoubleConfigItem doubleSetting01 = new DoubleConfigItem(StringDecoder.decode("", ""), 1.0);
    public static DoubleConfigItem doubleSetting02 = new DoubleConfigItem(StringDecoder.decode("", ""), 0.3);
    public static BooleanConfigItem boolSetting26 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static BooleanConfigItem boolSetting27 = new BooleanConfigItem(StringDecoder.decode("", ""), true);
    public static BooleanConfigItem boolSetting28 = new BooleanConfigItem(StringDecoder.decode("", ""), true);
    public static BooleanConfigItem boolSetting29 =
            new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static BooleanConfigItem boolSetting30 = new BooleanConfigItem(StringDecoder.decode("", ""), true);
    public static BooleanConfigItem boolSetting31 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static BooleanConfigItem boolSetting32 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static IntConfigItem intSetting63 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting64 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static BooleanConfigItem boolSetting33 = new BooleanConfigItem(StringDecoder.decode("", ""), false);
    public static StringConfigItem stringSetting16 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static IntConfigItem intSetting65 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    /**
     * As with the earlier list items, a fresh empty ArrayList is created for this field alone.
     */
    public static ListConfigItem listSetting04 = new ListConfigItem(StringDecoder.decode("", ""), new ArrayList<>(0));
    public static IntConfigItem intSetting66 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting67 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting68 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting69 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static IntConfigItem intSetting70 = new IntConfigItem(StringDecoder.decode("", ""), 0);
    public static IntConfigItem intSetting71 = new IntConfigItem(StringDecoder.decode("", ""), 1);
    public static StringConfigItem stringSetting17 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    public static StringConfigItem stringSetting18 =
            new StringConfigItem(StringDecoder.decode("", ""), "");
    /**
     * Declared last, so it is the final item constructed during class initialization. Like the
     * key-only item, it receives only a decoded key.
     */
    public static NamedConfigItem namedItem = new NamedConfigItem(StringDecoder.decode("", ""));
}
