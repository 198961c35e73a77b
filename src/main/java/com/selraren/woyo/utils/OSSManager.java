/*
 * Uploads local files to an OSS bucket through one shared client. getInstance hands out the
 * singleton, creating it on first use. init builds the client from system properties, and
 * uploadFile calls init itself when no client exists yet. The upload runs asynchronously in the
 * SDK. Every progress, success or failure callback is re-posted through a main-looper Handler, so
 * listeners may touch views.
 */
package com.selraren.woyo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selraren.woyo.MyApplication;

import java.io.File;

/**
 * 阿里云OSS上传. Endpoint, bucket and keys are settings (system properties "woyo.oss.endpoint",
 * "woyo.oss.bucket", "woyo.oss.accessKey", "woyo.oss.secretKey").
 */
public class OSSManager {
    private static OSSManager instance;
    private OSS oss;
    private String bucket;
    /**
     * The Handler is bound to the main looper whatever thread creates the manager, so posted
     * listener calls always run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized keeps two threads from creating two instances on first use.
     */
    public static synchronized OSSManager getInstance() {
        if (instance == null) {
            instance = new OSSManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Each setting falls back to its default when the property is unset.
        String endpoint = System.getProperty("woyo.oss.endpoint", "http://127.0.0.1:8080");
        bucket = System.getProperty("woyo.oss.bucket", "voice");
        OSSPlainTextAKSKCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider(
                System.getProperty("woyo.oss.accessKey", "YOUR_ACCESS_KEY_ID"),
                System.getProperty("woyo.oss.secretKey", "YOUR_ACCESS_KEY_SECRET"));
        // The client gets the application context, whatever context the caller passes.
        oss = new OSSClient(context.getApplicationContext(), endpoint, provider, new ClientConfiguration());
    }

    /**
     * Uploads the file as "voice/<userId>/<file name>" and reports that key as url. The callbacks
     * run on the main thread.
     */
    public void uploadFile(Context context, String localPath, final UploadListener listener) {
        // This check must run before the request is built, because init also sets bucket.
        if (oss == null) {
            init(context);
        }
        // For userId 42 and "/sdcard/rec/a.amr" the key is "voice/42/a.amr". The user id is read
        // from the stored preferences at upload time.
        final String key = "voice/" + MyApplication.spUtils.getInt("userId") + "/" + new File(localPath).getName();
        PutObjectRequest request = new PutObjectRequest(bucket, key, localPath);
        // Progress can arrive many times per upload, and each call is posted separately. listener
        // must be non-null, because every callback dereferences it.
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(currentSize, totalSize);
                    }
                });
            }
        });
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(key);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null. The log takes the client exception when present,
                // else the service exception.
                Log.e("OSSManager", "上传失败 " + key, clientException != null ? clientException : serviceException);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailure();
                    }
                });
            }
        });
    }

    public interface UploadListener {
        void onSuccess(String url);

        void onFailure();

        void onProgress(long currentSize, long totalSize);
    }
}
