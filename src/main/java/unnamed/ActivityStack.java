package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * The app's activities: the one in front.
 */
public final class ActivityStack {
    private ActivityStack() {
    }

    /** The activity in front, or null when none is alive. */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
