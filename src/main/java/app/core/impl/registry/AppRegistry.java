package app.core.impl.registry;

/** Keeps the account the pay channel signed in. */
public class AppRegistry {
    private static final AppRegistry INSTANCE = new AppRegistry();
    private volatile ListItem item;

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public void bindItem(ListItem item) {
        this.item = item;
    }
}
