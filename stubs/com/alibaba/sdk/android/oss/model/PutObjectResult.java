/* Stand-in for the Aliyun OSS SDK (not served): the answer to an upload. */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String storedPath;

    public PutObjectResult(String storedPath) {
        this.storedPath = storedPath;
    }
}
