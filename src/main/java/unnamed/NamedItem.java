package unnamed;

/**
 * Implemented by items that expose a display name through getLabel.
 */
public interface NamedItem {

    /**
     * 获取名称
     *
     * @return 名称
     */
    String getLabel();

}
