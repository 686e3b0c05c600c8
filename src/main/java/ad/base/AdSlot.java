/*
 * Pairs a slot id with at most one AdSession loader and passes lifecycle events to an optional
 * AdListener, skipping each call when no listener is set. Binding stamps the loader with the slot
 * id, a key derived from it, and status 1. Release sets a bound loader back to status 0,
 * unregisters the slot from AdEventBus and clears the loader and listener, so later notifications
 * do nothing until a new listener is assigned.
 */
package ad.base;

import com.nativecore.NativeCore;

public class AdSlot {
    public String slotId = "";
    public AdSession loader = null;
    public AdListener listener = null;
    public int loadState = -1;
    public boolean started = false;

    public void notifyMetadata(AdMetadata metadata) {
        if (listener != null) listener.onMetadata(metadata);
    }

    public void notifyShow() {
        if (listener != null) listener.onShow();
    }

    // Runs only once; reports whether a loader ended up bound.
    public void startLoading(AdSession loader) {
        // The started flag is never cleared, not even by reset or release, so this body runs once
        // per slot. After that, attachLoader is the only way to bind.
        if (started) return;
        started = true;
        if (loader != null && this.loader == null) {
            bindLoader(loader);
            if (listener != null) listener.onLoaded();
        }
        // This fires even when the argument was null, reporting true if attachLoader had already
        // bound a loader.
        if (listener != null) listener.onBindChanged(this.loader != null);
    }

    public void attachLoader(AdSession session) {
        if (this.loader != null || session == null) return;
        bindLoader(session);
        if (listener != null) listener.onLoaded();
    }

    public void close() {
        if (listener != null) listener.onClose();
        reset();
    }

    public void reset() {
        release();
    }

    public void notifyPause() {
        if (listener != null) listener.onPause();
    }

    public void notifyMetadataChanged(AdMetadata metadata) {
        if (listener != null) listener.onMetadataChanged(metadata);
    }

    public void notifyReward() {
        if (listener != null) listener.onReward();
    }

    public void release() {
        AdEventBus.getInstance().unregister(this);

        if (loader != null) loader.setStatus(0);

        loader = null;
        listener = null;
    }

    public interface AdListener {
        void onLoaded();
        void onShow();
        void onClose();
        void onReward();
        void onPause();

        void onBindChanged(boolean attached);
        void onMetadata(AdMetadata metadata);

        void onMetadataChanged(AdMetadata metadata);
    }

    public String getSlotKey() {
        return NativeCore.IALfUcP(slotId);
    }

    public void bindLoader(AdSession session) {
        if (loader != null) return;
        loader = session;
        // The key comes from a native call on slotId, so the loader keeps the id and key as they
        // were at bind time.
        session.setSlotKey(getSlotKey());
        session.setSlotId(slotId);
        session.setStatus(1);
    }

    public int getLoadState() {
        return loadState;
    }

    public AdSession getLoader() {
        return loader;
    }
}
