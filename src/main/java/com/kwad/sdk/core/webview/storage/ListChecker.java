/*
 * Answers whether a string is one of fifteen decoded names, which are loaded into a static list
 * once when the class is initialised.
 */
package com.kwad.sdk.core.webview.storage;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public final class ListChecker {
    /**
     * Filled only by the static block and never changed afterwards.
     */
    private static final List<String> allowedNames = new ArrayList<>();

    static {
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
        allowedNames.add(StringDecoder.decode("", ""));
    }

    /**
     * Matches with equals over the whole list, so the match is exact and case-sensitive.
     */
    public static boolean isAllowed(String str) {
        return allowedNames.contains(str);
    }
}
