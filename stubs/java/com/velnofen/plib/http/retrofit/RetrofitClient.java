// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.http.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.velnofen.plib.http.file.download.FileDownloadCallback;
import com.velnofen.plib.http.file.upload.FileUploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One OkHttp client for the whole app. get/post/upload/download give a builder; execute sends it
 * asynchronously. URLs without a scheme resolve against the base URL set by init.
 */
public class RetrofitClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static RetrofitClient instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();
    private final AtomicLong taskIds = new AtomicLong();
    private volatile String baseUrl = "";

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /** Sets the address that relative request URLs resolve against. */
    public void init(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    public Builder get(String url) {
        return new Builder(url, false);
    }

    /** A POST: upJson gives a JSON body (params then go into the query), else params are form fields. */
    public Builder post(String url) {
        return new Builder(url, true);
    }

    /** A multipart POST: params as fields, the upFile file as part "file". */
    public Builder upload(String url) {
        Builder b = new Builder(url, true);
        b.multipart = true;
        return b;
    }

    public Builder download(String url) {
        return new Builder(url, false);
    }

    /** Stops the download with this id (as returned by its execute). */
    public void cancelRequest(String taskId) {
        Call call = taskId == null ? null : downloads.remove(taskId);
        if (call != null) {
            call.cancel();
        }
    }

    /** Stops every request in flight; their callbacks get the failure. */
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    private HttpUrl resolve(String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl relative = HttpUrl.parse(baseUrl + (url.startsWith("/") ? "" : "/") + url);
        if (relative == null) {
            throw new IllegalArgumentException("Bad URL: " + url);
        }
        return relative;
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private interface Result {
        void deliver(ResponseBody body, IOException error);
    }

    /** Reads the whole body on OkHttp's thread, then hands it (or the failure) over on the main thread. */
    private static Callback readOnMain(final Result result) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> result.deliver(null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody read = ResponseBody.create(body.contentType(), body.bytes());
                    onMain(() -> result.deliver(read, null));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        };
    }

    public class Builder {
        private final String url;
        private final boolean post;
        private boolean multipart;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, Object> params = new LinkedHashMap<>();
        private Map<String, Object> json;
        private File file;

        Builder(String url, boolean post) {
            this.url = url;
            this.post = post;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Builder params(Map<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder upJson(Map<String, Object> json) {
            this.json = json;
            return this;
        }

        public Builder upFile(File file) {
            this.file = file;
            return this;
        }

        /** Sends the request; the callback gets the whole body (or the failure) on the main thread. */
        @SuppressWarnings("unchecked")
        public <T> void execute(final ResCallback<T> callback) {
            send(null, readOnMain((body, error) -> {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onResponse((T) body);
                }
            }));
        }

        /** Sends the multipart request; progress comes while the file is written. */
        @SuppressWarnings("unchecked")
        public <T> void execute(final FileUploadCallback<T> callback) {
            send(callback, readOnMain((body, error) -> {
                if (error != null) {
                    callback.onUpLoadFail(error);
                } else {
                    callback.onUpLoadSuccess((T) body);
                }
            }));
        }

        /**
         * Writes the body to filePath; callbacks come on the downloading thread.
         * Returns the task id that cancelRequest takes.
         */
        public <T> String execute(final String filePath, final FileDownloadCallback<T> callback) {
            final String taskId = String.valueOf(taskIds.incrementAndGet());
            Call call = send(null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    downloads.remove(taskId);
                    callback.onFail(e);
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onResponse(Call call, Response response) {
                    File target = new File(filePath);
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        if (target.getParentFile() != null) {
                            target.getParentFile().mkdirs();
                        }
                        long total = body.contentLength();
                        long done = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                callback.onProgress(done, total);
                            }
                        }
                        downloads.remove(taskId);
                        callback.onSuccess((T) target);
                    } catch (IOException e) {
                        target.delete();
                        onFailure(call, e);
                    }
                }
            });
            if (call != null) {
                downloads.put(taskId, call);
            }
            return taskId;
        }

        private Call send(FileUploadCallback<?> progress, Callback callback) {
            Request request;
            try {
                request = build(progress);
            } catch (IllegalArgumentException e) {
                callback.onFailure(null, new IOException(e.getMessage(), e));
                return null;
            }
            Call call = client.newCall(request);
            call.enqueue(callback);
            return call;
        }

        private Request build(FileUploadCallback<?> progress) {
            HttpUrl.Builder httpUrl = resolve(url).newBuilder();
            RequestBody body = null;
            if (multipart) {
                MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        parts.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                if (file != null) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    RequestBody fileBody = RequestBody.create(
                            MediaType.parse(type == null ? "application/octet-stream" : type), file);
                    parts.addFormDataPart("file", file.getName(),
                            progress == null ? fileBody : new ProgressBody(fileBody, progress));
                }
                body = parts.build();
            } else if (!post || json != null) {
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        httpUrl.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                if (post) {
                    body = RequestBody.create(JSON, GSON.toJson(json));
                }
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        form.add(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                body = form.build();
            }
            Request.Builder request = new Request.Builder().url(httpUrl.build()).method(post ? "POST" : "GET", body);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    request.header(e.getKey(), e.getValue());
                }
            }
            return request.build();
        }
    }

    /** Reports the bytes of the wrapped body as OkHttp writes them. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final FileUploadCallback<?> callback;

        ProgressBody(RequestBody body, FileUploadCallback<?> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    callback.onProgress(written, total);
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
