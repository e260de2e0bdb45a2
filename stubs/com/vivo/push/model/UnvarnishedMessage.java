/* Stand-in for the Vivo push SDK (not served): a pass-through (data) message. */
package com.vivo.push.model;

public class UnvarnishedMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
