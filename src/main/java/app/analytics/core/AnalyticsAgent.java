package app.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talmetec.Analytics;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import app.config.facade.ConfigFacade;
import app.config.remote.ConfigProvider;
import app.config.support.core.util.io.asset.EncryptedAssetLoader;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.MmkvHelper;
import app.analytics.support.util.core.BaseReporter;
import app.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

public class AnalyticsAgent extends BaseReporter {

    private static final List<String> applicationPluginNames = new ArrayList<>();
    private static final List<String> activityPluginNames = new ArrayList<>();

    private int activeFlag = 0;

    private final List<AnalyticsProvider> plugins = new ArrayList<>();

    private boolean initialized = false;

    private Application application = null;

    private void loadActivityPlugins() {
        for (String name : activityPluginNames) {
            loadPlugin(name);
        }
    }

    private boolean loadPlugin(String pluginName) {
        if (pluginName == null)
            return false;
        Logger2.e(StringDecoder2.decode(new byte[]{}, 0x81), pluginName);
        try {
            Class<?> cls = Class.forName(pluginName);
            if (AnalyticsProvider.class.isAssignableFrom(cls)) {
                AnalyticsProvider plugin = (AnalyticsProvider) cls.newInstance();
                if (plugin.init(application)) {
                    plugins.add(plugin);
                }
            } else if (ActivityTracker.class.isAssignableFrom(cls)) {
                ActivityTracker plugin = (ActivityTracker) cls.newInstance();
                plugin.init(application);
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void loadPluginConfig() {
        activityPluginNames.clear();
        applicationPluginNames.clear();
        if (null == application) {
            return;
        }
        String pluginConfig = null;
        try {
            pluginConfig = ConfigFacade.getInstance().getValue(StringDecoder.decode(new byte[]{}, 0x1f));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        List<String> configList;
        try {
            Logger2.i(StringDecoder2.decode(new byte[]{}, 0xf8), StringDecoder.decode(new byte[]{}, 22) + pluginConfig);
            configList = EncryptedAssetLoader.loadLines(application, pluginConfig);
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        try {
            Logger2.d(StringDecoder.decode(new byte[]{}, 0x98), StringDecoder2.decode(new byte[]{}, 0x1f) + configList.size());
            for (int i = 0; i < configList.size(); i++) {
                String xml = configList.get(i);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // refuse DOCTYPE declarations so that no external entities are resolved
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // the platform parser does not support this feature
                }
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
                Element rootElement = document.getDocumentElement();
                if (rootElement != null) {
                    Element activityNodeElement = (Element) rootElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 0xa8)).item(0);
                    if (activityNodeElement != null) {
                        if (!activityPluginNames.contains(activityNodeElement.getTextContent()))//去重
                            activityPluginNames.add(activityNodeElement.getTextContent());
                    }
                    Element applicationNodeElement = (Element) rootElement.getElementsByTagName(StringDecoder2.decode(new byte[]{}, 0xd6)).item(0);
                    if (applicationNodeElement != null) {
                        if (!applicationPluginNames.contains(applicationNodeElement.getTextContent()))//去重
                            applicationPluginNames.add(applicationNodeElement.getTextContent());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static AnalyticsAgent getInstance() {
        return (AnalyticsAgent) BaseReporter.getInstance(AnalyticsAgent.class);
    }

    public void activityOnActivityResult(Activity act, int requestCode, int resultCode, Intent result) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.onActivityResult(act, requestCode, resultCode, result);
        }
    }

    public void activityOnCreate(Activity act) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.onCreate(act);
        }
        Logger2.i(StringDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 136));
        AnalyticsTracker.getTracker().releaseAll();
    }

    public void activityOnDestroy(Activity act) {
        for (AnalyticsProvider plugin :
                plugins) {
            plugin.onDestroy(act);
        }
        AnalyticsTracker.getTracker().onActivityDestroy(act);
    }

    public void activityOnPause(Activity act) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.onPause(act);
        }

        Logger2.i(StringDecoder2.decode(new byte[]{}, 0x36), StringDecoder2.decode(new byte[]{}, 184));
        AnalyticsTracker.getTracker().pauseAll();
    }

    public void activityOnResume(Activity act) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.onResume(act);
        }

        Logger2.i(StringDecoder2.decode(new byte[]{}, 0x82), StringDecoder.decode(new byte[]{}, 0x20));
        AnalyticsTracker.getTracker().startAll();
    }

    public void applicationAttachBaseContext(Application app, Context base) {
        this.application = app;
        Logger2.i(StringDecoder2.decode(new byte[]{}, 0xd2), StringDecoder.decode(new byte[]{}, 0x53));
    }

    public void applicationOnCreate(Application app) {
        this.application = app;
        loadPluginConfig();
        for (String name : applicationPluginNames) {
            loadPlugin(name);
        }
        String log = StringDecoder.decode(new byte[]{}, 0xeb) + applicationPluginNames.size() +
                StringDecoder2.decode(new byte[]{}, 0xea) + activityPluginNames.size();
        Logger2.i(StringDecoder2.decode(new byte[]{}, 0xd3), log);
    }

    public void event(String event, String value) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.event(getApplication(), event, value);
        }
    }

    public void event(String event, HashMap<String, String> map) {
        if (null == map)
            map = new HashMap<>();

        String log = StringDecoder2.decode(new byte[]{}, 0xdd) + event + StringDecoder.decode(new byte[]{}, 0xf4) + map.toString();
        Logger2.i(StringDecoder.decode(new byte[]{}, 0x77), log);

        HashMap<String, String> aMap = new HashMap<>();
        try {
            if (map.size() > 0) {
                aMap.putAll(map);
            }
            for (AnalyticsProvider plugin : plugins) {
                plugin.event(getApplication(), event, new HashMap<>(aMap));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        keyBehaviorEvent(event, aMap);

        AnalyticsFacade.getInstance().sendEvent(event, aMap);
    }

    public int getActiveFlag() {
        int flag = 0;
        try {
            String flagStr = ConfigProvider.getInstance().get(StringDecoder2.decode(new byte[]{}, 0xf9));
            if (!TextUtils.isEmpty(flagStr)) {
                flag = Integer.parseInt(flagStr);
                AnalyticsTracker.getTracker().saveVersion(flag);
            } else {
                flag = MmkvHelper.getInt(StringDecoder2.decode(new byte[]{}, 0x24), 0);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            String content = StringDecoder.decode(new byte[]{}, 0x88) + t;
            Logger2.e(StringDecoder.decode(new byte[]{}, 0xca), content);
            flag = activeFlag;
        }
        return flag;
    }

    public Application getApplication() {
        return application;
    }

    public void init() {
        Logger2.i(StringDecoder2.decode(new byte[]{}, 0x30), StringDecoder.decode(new byte[]{}, 0x29));
        if (initialized) {
            return;
        }
        initialized = true;
        Analytics.ctEFGSSvOwiASyW();
        loadActivityPlugins();

        AnalyticsTracker.getTracker().init();
    }

    public boolean isQueryEventTrigger(String eventName) {
        return AnalyticsFacade.getInstance().getBooleanSetting(eventName);
    }

    public void keyBehaviorEvent(String eventKey, HashMap<String, String> map) {
        if (null == map)
            map = new HashMap<>();

        String log = StringDecoder2.decode(new byte[]{}, 0xd2) + eventKey + StringDecoder2.decode(new byte[]{}, 0x08) + map;
        Logger2.i(StringDecoder2.decode(new byte[]{}, 0xd0), log);

        AnalyticsTracker.getTracker().event(eventKey, map);
    }

    public void pay(double minor, double major, int coin) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.pay(minor, major, coin);
        }
    }

    public void pay(double pay, String code, int coin, double moneyUnit, int type) {
        for (AnalyticsProvider plugin : plugins) {
            plugin.pay(pay, code, coin, moneyUnit, type);
        }
    }

    public int queryAdTypeDisPlayCount(String adType) {
        return AnalyticsFacade.getInstance().getCount(adType);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String adType) {
        return AnalyticsFacade.getInstance().getIntSetting(adType);
    }

    public long queryEventTriggerNewTime(String eventName) {
        return AnalyticsFacade.getInstance().getLongSetting(eventName);
    }

    public void registerMonitorEvent(ArrayList<String> eventList) {
        AnalyticsFacade.getInstance().reportEvents(eventList);
    }

    public void setActiveFlag(int version) {
        activeFlag = version;
        AnalyticsTracker.getTracker().saveVersion(activeFlag);
    }

    public void setAppointEventListener(AnalyticsFacade.EventCallback listener) {
        AnalyticsFacade.getInstance().registerListener(listener);
    }
}
