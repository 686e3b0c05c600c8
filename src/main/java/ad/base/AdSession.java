package ad.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import adsdk.nativead.internal.nativeview.NativeAdContent;
import app.ad.base.provider.DefaultProvider;
import app.config.support.core.util.io.asset.Logger2;
import app.core.ui.EventReporter;
import app.core.ui.RecordEntry;

/**
 * One opening of an ad position: its ad's load, show and end as the adapters tell them. The game hears of a session
 * it opened through {@link RecordEntry}s on the {@link AdEventBus}: level 0 for a click, level 3 for the result
 * (code 0 success, 1 failure), sent once; whether its ad started showing goes as type 20 (with the failure's reason).
 * Failures, native events and clicks go to the ad-event counter.
 */
public class AdSession {
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 0;
    public static final int STATE_LOADING = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_SHOWN = 2;
    public static final int STATE_CLOSED = 3;
    private static final String TAG = "AdSession";

    private final int id;
    private final String position;
    private final String type;
    private final int priority;
    private String slotId;
    private String slotKey;
    private int status;
    private int state = STATE_LOADING;
    private boolean opened;
    private boolean shown;
    private boolean msg;
    private AdHostView container;
    private NativeAdContent content;
    private NativeCloseListener closeListener;
    private final Map<String, String> params = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private RecordEntry result;
    private boolean sent;

    public AdSession(int id, String position, String type, String slotId, int priority) {
        this.id = id;
        this.position = position;
        this.type = type;
        this.slotId = slotId;
        this.priority = priority;
    }

    public int getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    /** The placement id the ad network serves the position under. */
    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setSlotKey(String slotKey) {
        this.slotKey = slotKey;
    }

    /** Its slot's binding: 1 bound, 0 released; -1 once its native content is freed (it takes no more reports then). */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getState() {
        return state;
    }

    public boolean isEnabled() {
        return state != STATE_CLOSED;
    }

    /** The game asked to show it; a load that ends then shows it (a msg ad also tells the game as type 21). */
    boolean open(AdHostView container, boolean msg) {
        if (opened || state == STATE_CLOSED) {
            return false;
        }
        this.container = container;
        this.msg = msg;
        opened = true;
        return true;
    }

    boolean isOpened() {
        return opened;
    }

    public AdHostView getContainer() {
        return container;
    }

    // ---- params of the opening (size, place, display time) ----

    public String getParam(String key) {
        return params.get(key);
    }

    public int getIntParam(String key) {
        String value = params.get(key);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    /** The network of its native ad (its render type). */
    public String getAdSource() {
        return content == null ? null : content.getAdvertiser();
    }

    /** The address of its native ad's main image. */
    public String getUrl() {
        return content == null || content.getImageUrls() == null || content.getImageUrls().isEmpty() ? "" : content.getImageUrls().get(0);
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    // ---- load ----

    /** The ad is loaded (a closed session stays closed). */
    public void onLoadSuccess() {
        if (state == STATE_LOADING) {
            state = STATE_READY;
        }
    }

    /** The load is over: an opened session shows now. */
    public void finishLoad() {
        AdManager.getManager().loaded(this);
    }

    public void onContentLoaded(NativeAdContent content) {
        this.content = content;
        finishLoad();
    }

    public NativeAdContent getContent() {
        return content;
    }

    public void setCloseListener(NativeCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    // ---- show and end ----

    public void onShown() {
        if (opened && !shown && state != STATE_CLOSED) {
            EventBus.getDefault().post(new EventReporter(20, true, ""));
        }
        shown = true;
        if (state != STATE_CLOSED) {
            state = STATE_SHOWN;
        }
    }

    /** A banner is up: that is its success (it stays until closed). */
    public void onShowEnd() {
        result(0, "");
        send();
    }

    public void onClicked() {
        DefaultProvider.getInstance().sendThrottled(position);
        if (opened) {
            AdEventBus.getInstance().dispatch(entry(0, 0, ""));
        }
    }

    public void onRewarded() {
        result(0, "");
        send();
    }

    /** The ad went away: the result is a success when it was shown. */
    public void onDismissed() {
        result(shown ? 0 : 1, "");
        send();
        end();
    }

    /** The ad failed (to load, to show, or to earn its reward): the result is a failure. */
    public void report(String event, String reason, String code, String msg) {
        Logger2.logError(TAG, position + " #" + id + ": " + event + " " + reason + " " + code + " " + msg);
        DefaultProvider.getInstance().trackEvent(event);
        if (opened && !shown && result == null) {
            EventBus.getDefault().post(new EventReporter(20, false, reason + " " + msg));
        }
        result(1, reason + " " + msg);
        send();
        end();
    }

    /** Ends it without telling the game: its result waits in {@link #getEvent()}. */
    public void release() {
        result(shown ? 0 : 1, "");
        end();
    }

    /** The result not yet sent to the game, once; null when there is none to send. */
    public Object getEvent() {
        Object event = sent || !opened ? null : result;
        sent = true;
        return event;
    }

    // ---- native content (NativeAdBase) ----

    /** A native ad event, kept until {@link #flush()}. */
    public void report(String event, String msg) {
        events.add(event + " " + msg);
    }

    public void flush() {
        for (String event : events) {
            Logger2.logInfo(TAG, position + " #" + id + ": " + event);
            DefaultProvider.getInstance().recordEvent(event);
        }
        events.clear();
    }

    public void cancel() {
        status = -1;
    }

    public void clear() {
        content = null;
        events.clear();
        if (closeListener != null) {
            closeListener.nativeClose();
            closeListener = null;
        }
    }

    // ---- native view (BannerAdView.onAdShown) ----

    /** Its ad is used: the position is no longer ready. */
    public void clearFinishedAds() {
        onShown();
    }

    /** Its container, hidden while the native media was not ready, shows. */
    public void showContainers() {
        if (container != null) {
            container.show();
        }
    }

    /** The native ad's source and address join its events. */
    public void checkAdSource() {
        report(getAdSource(), getUrl());
    }

    /** A native view's event for a session that takes no more reports: logged. */
    public static void report(String name, int code, Object session) {
        Logger2.logInfo(TAG, name + " " + code + " " + session);
    }

    public static class SplashAdHostCompanion {
        public static final int AD_SHOWN = 0;
        public static final int NETWORK_ERROR = 1;
    }

    private void result(int code, String msg) {
        if (result == null) {
            result = entry(3, code, msg);
        }
    }

    private void send() {
        Object event = getEvent();
        if (event != null) {
            AdEventBus.getInstance().dispatch(event);
            if (msg && result.getWeight() == 0) {
                EventBus.getDefault().post(new EventReporter(21, position));
            }
        }
    }

    private void end() {
        if (state != STATE_CLOSED) {
            state = STATE_CLOSED;
            AdManager.getManager().ended(this);
        }
    }

    private RecordEntry entry(int level, int code, String msg) {
        return new RecordEntry(position, id, slotId, slotKey, msg, type, code, level, priority, "", true);
    }

    @Override
    public String toString() {
        return position + " #" + id;
    }

    public interface NativeCloseListener {
        void nativeClose();
    }
}
