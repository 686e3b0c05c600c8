package app.core.impl.registry;

/** A signed-in account: its id (name), nickname (value) and session (title). */
public class ListItem {
    private String name;
    private String value;
    private String title;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ListItem{name=" + name + ", value=" + value + ", title=" + title + "}";
    }
}
