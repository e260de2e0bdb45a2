/*
 * Sends HTTP requests over HttpURLConnection and turns each outcome into an HttpResponse, or
 * streams a download to a caller's stream. doGet and fetch send a request and can read the body,
 * while both doPost overloads build a text body and pass it to post, which reads the body only on
 * status 200. fetch and post never throw; handleError writes any failure into the response's code,
 * httpCode, body and exception fields. downloadUrlToStream instead lets exceptions reach its
 * caller and reports progress through an AdHttpResponseListener. Each call opens its own
 * connection and disconnects it before returning, so no state is shared between calls.
 */
package com.kwad.sdk.core.network.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.framework.flags.DebugFlags;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.ConnectionHelper;
import com.kwad.sdk.core.network.HttpConnectionWrapper;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError2;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.StringUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpClient {
   public static HttpResponse fetch(String url, Map<String, String> headers, boolean readBody) {
      HttpResponse response = new HttpResponse();
      HttpURLConnection connection = null;
      InputStream inputStream = null;

      try {
         connection = (HttpURLConnection)(new URL(url)).openConnection();
         HttpConnectionWrapper.wrapHttpURLConnection(connection);
         // Caller headers are set before the fixed properties below, so a fixed property replaces
         // a caller value with the same name.
         setHeaders(connection, headers);
         connection.setRequestMethod(StringDecoder.decode("", ""));
         connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         ConnectionHelper.prepare(connection);
         // getResponseCode sends the request; storing it in both fields lets handleError keep the
         // real status in httpCode if reading later fails.
         response.code = connection.getResponseCode();
         response.httpCode = response.code;
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         // When readBody is false nothing is read and body ends up as the empty string from the
         // empty buffer.
         if (readBody) {
            // For error statuses getInputStream throws IOException, so the catch replaces code
            // with a network error while httpCode keeps the status, for example 404.
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];

            while(true) {
               int read = inputStream.read(buffer);
               if (read == -1) {
                  break;
               }

               bytes.write(buffer, 0, read);
            }
         }

         // The whole body is decoded at once, so no character is split between two reads
         response.body = bytes.toString();
      } catch (Exception e) {
         handleError(response, e);
      } finally {
         // Runs on success and failure alike, so the connection is released even when the read
         // throws.
         IoUtils.disconnectQuietly(connection);
         IoUtils.closeQuietly(inputStream);
      }

      return response;
   }

   /**
    * Scans all response headers, skipping the null key the status line uses, and compares each
    * lower-cased name to the decoded name. It returns the first matching value that parses as a
    * long; an unparsable match is skipped, and -1 means none was found.
    */
   private static long parseContentLength(HttpURLConnection connection) {
      String headerName = StringDecoder.decode("", "");

      for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
         String key = entry.getKey();
         if (key != null && headerName.equals(key.toLowerCase())) {
            try {
               return Long.parseLong(entry.getValue().get(0));
            } catch (Throwable ignored) {
            }
         }
      }

      return -1L;
   }

   /**
    * Joins each entry as key, decoded separator and URL-encoded value, then posts the text as a
    * non-JSON body.
    */
   public static HttpResponse doPost(String url, Map<String, String> headers, Map<String, String> params) {
      String body = null;
      if (params != null) {
         StringBuilder builder = new StringBuilder();

         for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null or empty values are encoded as the empty string, so the key is still sent.
            String value = encode(entry.getValue());
            builder.append(entry.getKey());
            builder.append(StringDecoder.decode("", ""));
            builder.append(value);
            builder.append(StringDecoder.decode("", ""));
         }

         // Drops the trailing separator
         body = builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
      }

      // A null params map leaves body null, and an empty map gives "", so post writes no body in
      // either case.
      return post(url, headers, body, false);
   }

   /**
    * Returns true whenever it returns; any exception, including IOException, propagates after the
    * finally block closes the streams, and notifyResponseEnd is then skipped.
    */
   public static boolean downloadUrlToStream(
      String url, OutputStream stream, long length, AdHttpResponseListener listener) throws IOException {
      HttpURLConnection connection = null;
      BufferedInputStream inputStream = null;
      BufferedOutputStream outputStream = null;

      try {
         connection = (HttpURLConnection)(new URL(url)).openConnection();
         HttpConnectionWrapper.wrapHttpURLConnection(connection);
         AdHttpResponseHelper.notifyResponseStart(listener);
         connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         // Connects within 10 s and waits up to 120 s between reads, which suits large bodies
         // better than the 5 s used by post.
         connection.setConnectTimeout(10000);
         connection.setReadTimeout(120000);
         connection.setUseCaches(false);
         connection.setDoInput(true);
         connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         ConnectionHelper.prepare(connection);
         // May be -1 when no length header matched; it is passed to the listener unchanged.
         long total = parseContentLength(connection);
         inputStream = new BufferedInputStream(connection.getInputStream());
         byte[] buffer = new byte[1024];
         long downloaded = 0L;
         // A positive length only reads until more than that many bytes arrived;
         // a negative one copies the whole body into the stream.
         if (length > 0L) {
            // Bytes are counted but never written to stream here; with length 1500 the loop reads
            // 1024, then 2048, and stops because 2048 exceeds 1500.
            do {
               int read = inputStream.read(buffer);
               if (read == -1) {
                  break;
               }

               downloaded += (long)read;
               AdHttpResponseHelper.notifyResponseProgress(listener, downloaded, total);
            } while (downloaded <= length);
         } else if (length < 0L) {
            if (stream != null) {
               outputStream = new BufferedOutputStream(stream);
            }

            while(true) {
               int read = inputStream.read(buffer);
               if (read == -1) {
                  break;
               }

               if (outputStream != null) {
                  outputStream.write(buffer, 0, read);
               }

               downloaded += (long)read;
               // A true result from the listener cancels the copy early; what was already written
               // is still flushed below.
               if (AdHttpResponseHelper.notifyResponseProgress(listener, downloaded, total)) {
                  break;
               }
            }

            if (outputStream != null) {
               outputStream.flush();
            }
         }

         AdHttpResponseHelper.notifyResponseEnd(listener);
      } finally {
         IoUtils.closeQuietly(outputStream);
         IoUtils.closeQuietly(inputStream);
         if (connection != null) {
            connection.disconnect();
         }
      }

      return true;
   }

   /**
    * Returns "" for null or empty input and also when the decoded charset name is unsupported, so
    * callers never get null.
    */
   private static String encode(String value) {
      if (TextUtils.isEmpty(value)) {
         return "";
      } else {
         try {
            return URLEncoder.encode(value, StringDecoder.decode("", ""));
         } catch (UnsupportedEncodingException e) {
            Logger.printStackTrace(e);
            return "";
         }
      }
   }

   /**
    * A null JSON object leaves body null, so no request body is written.
    */
   public static HttpResponse doPost(String url, Map<String, String> headers, JSONObject json) {
      String body;
      if (json != null) {
         body = json.toString();
      } else {
         body = null;
      }

      return post(url, headers, body, true);
   }

   private static void setHeaders(HttpURLConnection connection, Map<String, String> headers) {
      if (headers != null && connection != null) {
         for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
         }
      }

   }

   /**
    * Shared by both doPost overloads; isJson only chooses which content-type property is set
    * before the caller headers.
    */
   private static HttpResponse post(String url, Map<String, String> headers, String body, boolean isJson) {
      HttpResponse response = new HttpResponse();
      HttpURLConnection connection = null;
      OutputStream outputStream = null;

      try {
         connection = (HttpURLConnection)(new URL(url)).openConnection();
         HttpConnectionWrapper.wrapHttpURLConnection(connection);
         connection.setDoInput(true);
         connection.setDoOutput(true);
         connection.setRequestMethod(StringDecoder.decode("", ""));
         if (isJson) {
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         } else {
            connection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         }

         ConnectionHelper.prepare(connection);
         // Set after the content-type property, so a caller header with the same name replaces it.
         setHeaders(connection, headers);
         connection.setConnectTimeout(5000);
         connection.setReadTimeout(5000);
         connection.setUseCaches(false);
         connection.connect();
         // Empty or null bodies skip opening the output stream entirely.
         if (!TextUtils.isEmpty(body)) {
            outputStream = connection.getOutputStream();
            // getBytes uses the platform default charset.
            outputStream.write(body.getBytes());
            outputStream.flush();
         }

         final int responseCode = connection.getResponseCode();
         response.code = responseCode;
         response.httpCode = responseCode;
         // Any other status returns with body still null and no exception, so callers must check
         // code.
         if (responseCode == 200) {
            response.body = readStream(connection.getInputStream());
         }
      } catch (Exception e) {
         handleError(response, e);
      } finally {
         IoUtils.disconnectQuietly(connection);
         IoUtils.closeQuietly(outputStream);
      }

      return response;
   }

   /**
    * Called from catch blocks after code may already hold a status. With a prior status of 500,
    * httpCode stays 500; if no status was read, code is 0 and httpCode becomes -1. code and body
    * then change to the timeout or generic network error values.
    */
   private static void handleError(@NonNull HttpResponse response, Exception exception) {
      int code = response.code;
      if (code == 0) {
         code = -1;
      }

      response.httpCode = code;
      response.exception = exception;
      if (exception instanceof SocketTimeoutException) {
         response.code = NetworkError2.NETWORK_TIMEOUT.errorCode;
         response.body = NetworkError2.NETWORK_TIMEOUT.msg;
      } else {
         response.code = NetworkError2.NETWORK_ERROR.errorCode;
         response.body = NetworkError2.NETWORK_ERROR.msg + StringDecoder.decode("", "") + StringUtils2.throwableToString(exception);
      }

      if (DebugFlags.isDebug) {
         Logger.printStackTraceOnly(exception);
      }

   }

   /**
    * Returns null when reading fails and closes the stream in every case.
    */
   private static String readStream(InputStream inputStream) {
      try {
         return StreamUtils.readString(inputStream);
      } catch (IOException e) {
         Logger.printStackTraceOnly(e);
         return null;
      } finally {
         IoUtils.closeQuietly(inputStream);
      }
   }

   /**
    * Same as fetch with readBody set to true.
    */
   public static HttpResponse doGet(String url, Map<String, String> headers) {
      return fetch(url, headers, true);
   }
}
