/* Stand-in for the ad SDK's DownloadParams model (not served): the fields the parsers read and write. */
package com.kwad.sdk.core.download;

import com.kwad.sdk.core.response.a.a;

public final class DownloadParams extends a {
    public String mDownloadid;
    public String mAppName;
    public String mPkgname;
    public String mVersion;
    public String mVersionCode;
    public long mAppSize;
    public String mFileMd5;
    public String mFileUrl;
    public String mAppIcon;
    public String mShortDesc;
    public int mTaskId;
    public String filePath;
    public boolean requestInstallPermission;
    public boolean downloadEnablePause;
    public int downloadPlace;
}
