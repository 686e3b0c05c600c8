/*
 * Callback for the outcome of the privacy consent prompt started by StringDecoder.launch.
 */
package app.privacy;

public interface PrivacyCallback {
    void onAccept();

    void onReject();
}
