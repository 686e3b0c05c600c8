/*
 * Single-method listener interface that signals completion and carries no result value.
 */
package app.callback;

public interface VoidCallback {
    void onCompleted();
}
