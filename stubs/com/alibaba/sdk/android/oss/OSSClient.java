/*
 * Stand-in for the Aliyun OSS SDK (not served): "uploads" an object by copying its file into the
 * app's files under oss/<bucket>/<object key>; a missing file fails as the SDK's client would.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the Aliyun SDK client, which uploads to the endpoint with the given credentials, this
 * stub never uses either and copies the file under the app's files folder, ignoring the request's
 * metadata.
 */
public class OSSClient implements OSS {
    private final File root;
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.root = new File(context.getFilesDir(), "oss");
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws Exception {
        File source = new File(request.getUploadFilePath());
        if (!source.isFile()) {
            throw new IOException("no file to upload: " + source);
        }
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        return new PutObjectResult(target.getAbsolutePath());
    }
}
