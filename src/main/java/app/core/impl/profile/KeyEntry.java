package app.core.impl.profile;

/** A status for the result listeners: its text and its code (0 success). */
public class KeyEntry {
    public String message;
    public int code;

    public KeyEntry(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
