// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.http.file.download;

/** Result of a download, called on the downloading thread. */
public abstract class FileDownloadCallback<T> {

    public abstract void onSuccess(T file);

    public abstract void onFail(Throwable t);

    public abstract void onProgress(long current, long total);
}
