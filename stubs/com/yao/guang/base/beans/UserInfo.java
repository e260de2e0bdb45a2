/* Stand-in for the ad SDK's sign-in user bean (not served): the account a sign-in gives. */
package com.yao.guang.base.beans;

public class UserInfo {
    public String userId;
    public String nickName;
    public String avatarUrl;
}
