package ad.base;

import org.greenrobot.eventbus.EventBus;

/** The ad framework's events go to the game's event bus, where the activity turns them into the game's ad calls. */
public class AdEventBus {
    private static final AdEventBus INSTANCE = new AdEventBus();

    public static AdEventBus getInstance() {
        return INSTANCE;
    }

    public void dispatch(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
