/* Stand-in for the Heytap push SDK (not served): a data message from the push service. */
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
