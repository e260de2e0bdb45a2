/* Stand-in for the ad SDK's StringUtils2 (not served): turns a throwable into its stack trace text. */
package com.kwad.sdk.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static String throwableToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
