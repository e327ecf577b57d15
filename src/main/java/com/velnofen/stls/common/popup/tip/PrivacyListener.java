/*
 * Callback with one method that the privacy popup calls once the user agrees.
 */
package com.velnofen.stls.common.popup.tip;

public interface PrivacyListener {

    void onAgree();

}
