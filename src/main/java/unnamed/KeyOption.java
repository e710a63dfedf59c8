/*
 * Holds either a list of names or a single key and value with required, hidden and readonly flags,
 * all as public mutable fields.
 */
package unnamed;

@SuppressWarnings("UnusedDeclaration")
public class KeyOption {

    public String[] names;
    public String key;
    public String value;
    public boolean required;
    public boolean hidden;
    public boolean readonly;

    /**
     * Sets only names; key and value stay null and every flag stays false.
     */
    public KeyOption(String... names){
        this.names = names;
    }

    /**
     * Chains to the full constructor with all three flags false.
     */
    public KeyOption(String key, String value){
        this(key,value,false,false);
    }

    public KeyOption(String key, String value, boolean required, boolean hidden){
        this(key, value, required, hidden, false);
    }


    public KeyOption(String key, String value, boolean required, boolean hidden, boolean readonly) {
        this.key = key;
        this.value = value;
        this.required = required;
        this.hidden = hidden;
        this.readonly = readonly;
    }
}
