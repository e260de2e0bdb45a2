package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Makes toasts on the application's context, so they outlive the page that shows them. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
