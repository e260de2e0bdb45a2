/*
 * Downloads a URL through an AdHttpProxy picked on the first call and reports failure as a
 * boolean. On the first call the config service decides between the factory proxy and
 * DefaultHttpProxy, and the choice stays in a static field for later calls. Exceptions are caught,
 * and their message is copied into the caller's DownloadResult.
 */
package com.kwad.sdk.core.network.request;

import android.util.Log;

import com.kwad.framework.build.BuildFlags;
import com.kwad.sdk.ProxyFactory;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.proxy.AlternativeHttpProxy;
import com.kwad.sdk.core.network.proxy.DefaultHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.module.ConfigService;

import java.io.OutputStream;

import unnamed.StringDecoder;

public final class ProxyDownloader {
   /**
    * Set once on the first download; later changes to the config flag do not switch the proxy.
    */
   private static AdHttpProxy proxy;

   /**
    * Treats a missing ConfigService as disabled.
    */
   private static boolean isProxyEnabled() {
      ConfigService configService = ServiceProvider.get(ConfigService.class);
      return configService != null ? configService.isProxyEnabled() : false;
   }

   public static boolean download(String url, OutputStream stream, ProxyDownloader.DownloadResult result, long length, AdHttpResponseListener listener) {
      boolean proxyEnabled = isProxyEnabled();
      AdHttpProxy httpProxy = proxy;
      if (httpProxy == null) {
         Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + proxyEnabled);
         if (proxyEnabled) {
            httpProxy = ProxyFactory.getHttpProxy();
         } else {
            httpProxy = new DefaultHttpProxy();
         }
         proxy = httpProxy;
      }

      if (BuildFlags.isDebug) {
         if (httpProxy instanceof AlternativeHttpProxy) {
            Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         } else {
            Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         }
      }

      try {
         Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + length + StringDecoder.decode("", "") + url);
         // The proxy's return value is ignored; success means only that no exception was thrown.
         httpProxy.downloadUrlToStream(url, stream, length, listener);
         return true;
      } catch (Exception e) {
         Logger.d(StringDecoder.decode("", ""), Log.getStackTraceString(e));
         // result is read only here, so it may be null only if no exception occurs.
         result.msg = e.getMessage();
         return false;
      }
   }

   public static final class DownloadResult {
      public String msg;
   }
}
