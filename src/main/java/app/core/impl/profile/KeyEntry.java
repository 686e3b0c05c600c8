package app.core.impl.profile;

/** A status for the result listeners: its text and its code (0 success). */
public class KeyEntry {
    public String key;
    public int index;

    public KeyEntry(String key, int index) {
        this.key = key;
        this.index = index;
    }
}
