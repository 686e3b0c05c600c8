/*
 * Single-method listener interface that receives one string message on each call.
 */
package app.callback;

public interface StringCallback {
    void onMessage(String message);
}
