package unnamed;

/** The Alipay payment's result. */
public interface AlipayPayListener {
    void onPaySuccess();

    void onPayFailure(int curPayState, String extra);
}
