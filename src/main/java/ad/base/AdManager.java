package ad.base;

import android.app.Activity;
import android.view.View;

import com.android.vinterface.util.ad.BaseAdapter;
import com.android.vinterface.util.ad.FakeAdapter;

import java.util.HashMap;
import java.util.Map;

import app.config.remote.ConfigProvider;
import app.config.support.core.util.io.asset.Logger2;
import app.stats.report.AdHostProvider;

/**
 * The ad framework. The settings name the ad positions ("ad_pos_NAME=type,placement id"; "ad_positions" lists them)
 * and the provider class that serves them ("ad_provider"; a FakeAdapter plug-in is served through a BaseAdapter).
 * A position has one session at a time: loaded when first asked for, shown when the game opens it, gone when it ends.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static final AdManager MANAGER = new AdManager();
    private final Map<String, AdSession> sessions = new HashMap<>();
    private AbstractAdProvider provider;
    private int nextId;

    public static AdManager getManager() {
        return MANAGER;
    }

    /** Makes the provider the settings name, starts it on the activity and hands it the ad source's keys. */
    public void init(Activity activity) {
        sessions.clear();
        try {
            Object plugin = Class.forName(setting("ad_provider")).getDeclaredConstructor().newInstance();
            provider = plugin instanceof FakeAdapter ? new BaseAdapter((FakeAdapter) plugin) : (AbstractAdProvider) plugin;
        } catch (ReflectiveOperationException e) {
            Logger2.logError(TAG, "no ad provider: " + e);
            return;
        }
        provider.init(activity);
        loadAdSource();
    }

    /** The ad source's keys from the settings ("ad_source", a JSON object) go to the provider. */
    public void loadAdSource() {
        KeyValueStore source = new KeyValueStore();
        source.load(setting("ad_source"));
        provider.loadAdSource(source);
    }

    public void onPause() {
        if (provider != null) {
            provider.onPause();
        }
    }

    public void onDestroy() {
        if (provider != null) {
            provider.onDestroy();
        }
    }

    /** The position's "type, placement id"; null for a position the settings do not name. */
    public String[] position(String name) {
        String[] spec = setting("ad_pos_" + name).split(",", 2);
        return spec.length == 2 ? spec : null;
    }

    /** A value the settings give the position ("ad_pos_NAME_PARAM"), "" when none. */
    public String positionParam(String name, String param) {
        return setting("ad_pos_" + name + "_" + param);
    }

    public boolean isTypeExist(String type) {
        for (String name : setting("ad_positions").split(",")) {
            String[] spec = position(name.trim());
            if (spec != null && spec[0].equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** The position's session, loading one when it has none; null for a position the settings do not name. */
    private AdSession session(String name, int priority) {
        AdSession session = sessions.get(name);
        String[] spec = position(name);
        if (session == null && spec != null && provider != null) {
            session = new AdSession(++nextId, name, spec[0], spec[1], priority);
            sessions.put(name, session);
            if (!positionParam(name, "slot").isEmpty()) {
                AdSlot slot = new AdSlot();
                slot.slotId = spec[1];
                slot.startLoading(session);
            }
            provider.loadAD(session);
        }
        return session;
    }

    public boolean isReady(String name) {
        AdSession session = session(name, AdSession.PRIORITY_HIGH);
        if (session == null) {
            return false;
        }
        provider.checkAD(session);
        return session.getState() == AdSession.STATE_READY;
    }

    /** Opens the position with the game's params; a loaded ad shows at once, else when its load ends. */
    public void open(String name, Map<String, String> params, int priority, boolean msg) {
        AdSession session = session(name, priority);
        if (session == null) {
            Logger2.logError(TAG, name + ": no such ad position");
            return;
        }
        if (session.open(new AdHostView(AdHostProvider.getInstance().getActivity()), msg)) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                session.setParam(param.getKey(), param.getValue());
            }
            loaded(session);
        }
    }

    void loaded(AdSession session) {
        if (session.isOpened() && session.getState() == AdSession.STATE_READY && sessions.get(session.getPosition()) == session) {
            provider.openAD(session, session.getContainer());
        }
    }

    public void close(String name) {
        AdSession session = sessions.get(name);
        if (session != null) {
            provider.closeAD(session);
            session.onDismissed();
        }
    }

    /** The session ended: its position is free, its ad destroyed and its views gone. */
    void ended(AdSession session) {
        sessions.remove(session.getPosition(), session);
        provider.clearTimeOutAd(session);
        if (session.getContainer() != null) {
            session.getContainer().removeAll();
        }
    }

    /** A native ad's view is on screen: its session is shown. */
    public void reportEvent(View adView, String url) {
        for (AdSession session : sessions.values()) {
            if (session.getContainer() != null && session.getContainer().holds(adView)) {
                session.onShown();
            }
        }
    }

    private static String setting(String key) {
        return ConfigProvider.getInstance().get(key);
    }
}
