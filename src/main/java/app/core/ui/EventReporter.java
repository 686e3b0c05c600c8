package app.core.ui;

/** A result for the game, posted on the EventBus; the activity maps each type to one call to the game. */
public class EventReporter {
    private final int type;
    private final Object[] data;

    public EventReporter(int type, Object... data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object[] getData() {
        return data;
    }
}
