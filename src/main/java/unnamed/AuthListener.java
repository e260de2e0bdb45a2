package unnamed;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yao.guang.base.beans.UserInfo;

/** Told how a sign-in goes: WeChat's answer, the result, then the user's info. */
public interface AuthListener {
    void onUserInfo(UserInfo userInfo);

    void onAuthResult(AuthResult result);

    void onResp(BaseResp resp);
}
