// Stand-in for the maker's library (not served), written from this app's calls.
package com.velnofen.plib.http.retrofit;

/** Result of a get/post request, called on the main thread. */
public abstract class ResCallback<T> {

    public abstract void onResponse(T body);

    public abstract void onError(Throwable t);
}
