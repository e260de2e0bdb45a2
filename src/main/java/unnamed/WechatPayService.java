package unnamed;

import android.app.Application;

/** The WeChat payment the app provides as a service (found with ServiceLoaderUtils). */
public interface WechatPayService {
    void pay(Application application, String signs, WechatPayListener listener);
}
