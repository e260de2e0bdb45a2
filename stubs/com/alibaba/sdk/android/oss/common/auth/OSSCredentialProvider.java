/* Stand-in for the Aliyun OSS SDK (not served): what gives the client its keys. */
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
