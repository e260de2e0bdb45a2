/*
 * Forwards auth results and BaseResp responses to a delegate that can be replaced, and drops them
 * while none is set. User-info callbacks are ignored even when a delegate exists.
 */
package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yao.guang.base.beans.UserInfo;

/**
 * 将授权结果转发给委托的监听器
 */
public class DelegatingAuthListener implements AuthListener {
    public AuthListener delegate;

    @Override
    public void onUserInfo(UserInfo userInfo) {

    }

    @Override
    public void onAuthResult(AuthResult result) {
        if (delegate != null) {
            delegate.onAuthResult(result);
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        if (delegate != null) {
            delegate.onResp(resp);
        }
    }

    public void setDelegate(AuthListener delegate) {
        this.delegate = delegate;
    }
}
