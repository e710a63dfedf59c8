/*
 * Mutable holder for a string name and a string value, both null until set.
 */
package unnamed;

public class KeyValueBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setEnabled(boolean enabledST) {
    }
}
