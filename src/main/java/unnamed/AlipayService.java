package unnamed;

import android.app.Activity;
import android.content.Context;

/** The Alipay payment and subscription signing the app provides as a service (found with ServiceLoaderUtils). */
public interface AlipayService {
    void pay(Activity activity, String signs, String orderId, AlipayPayListener listener);

    void signSubscription(Context context, String signInfo);
}
