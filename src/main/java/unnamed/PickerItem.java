package unnamed;

/**
 * Supplies the label a picker shows for each option.
 */
public interface PickerItem {

    /**
     * @return The text to display for the option.
     */
    public String getPickerViewText();
}
