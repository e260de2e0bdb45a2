package unnamed;

/** The WeChat payment's result. */
public interface WechatPayListener {
    void onPaySuccess();

    void onPayFailure(int curPayState, String extra);
}
