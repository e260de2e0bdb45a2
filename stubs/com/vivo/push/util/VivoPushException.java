/* Stand-in for the Vivo push SDK (not served): a failed push set-up. */
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
