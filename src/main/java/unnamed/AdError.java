package unnamed;

/**
 * Why an ad could not be shown: a code and a message.
 */
public class AdError {
    /** The source could not show its ad (not loaded, or the page to show it on is gone). */
    public static final int CODE_SHOW_FAILED = -1;
    /** Show was asked for before an ad was loaded. */
    public static final int CODE_NOT_READY = -2;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int errorCode() {
        return code;
    }

    public String errorMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + "-" + message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
