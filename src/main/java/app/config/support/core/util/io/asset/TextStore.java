package app.config.support.core.util.io.asset;

import android.content.Context;

import app.config.remote.ConfigProvider;

/** The app's texts by code, kept in the settings (a local page's code names its asset there). */
public class TextStore {
    private static final TextStore INSTANCE = new TextStore();

    public static TextStore getInstance(Context context) {
        ConfigProvider.getInstance().attach(context);
        return INSTANCE;
    }

    /** The text of that code, "" when the settings hold none. */
    public String getString(String code) {
        return ConfigProvider.getInstance().get(code);
    }
}
