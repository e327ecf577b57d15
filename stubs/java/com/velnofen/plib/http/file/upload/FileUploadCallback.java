// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.http.file.upload;

/** Result of an upload: success and failure on the main thread, progress on the sending thread. */
public abstract class FileUploadCallback<T> {

    public abstract void onUpLoadSuccess(T body);

    public abstract void onUpLoadFail(Throwable t);

    public abstract void onProgress(long written, long total);
}
