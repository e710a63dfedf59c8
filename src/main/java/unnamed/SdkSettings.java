/*
 * Plain holder of the settings blocks the server sends. Each getter returns the stored reference,
 * and a block stays null until its setter runs.
 */
package unnamed;

/**
 * The content SDK's settings as the server sends them; ConfigManager.update applies each block.
 */
public class SdkSettings {
    /**
     * Nothing here validates or copies a block. A caller that changes a returned block therefore
     * changes what later readers of these settings see.
     */
    private DisplayConfig displayConfig;
    private IntValueHolder uiConfig;
    private FeedConfig shareConfig;
    private PluginConfig feedConfig;
    private BatteryStats batteryStats;
    private GridConfig gridConfig;

    public DisplayConfig getDisplayConfig() {
        return displayConfig;
    }

    public void setDisplayConfig(DisplayConfig displayConfig) {
        this.displayConfig = displayConfig;
    }

    public IntValueHolder getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(IntValueHolder uiConfig) {
        this.uiConfig = uiConfig;
    }

    public FeedConfig getShareConfig() {
        return shareConfig;
    }

    public void setShareConfig(FeedConfig shareConfig) {
        this.shareConfig = shareConfig;
    }

    public PluginConfig getFeedConfig() {
        return feedConfig;
    }

    public void setFeedConfig(PluginConfig feedConfig) {
        this.feedConfig = feedConfig;
    }

    public BatteryStats getBatteryStats() {
        return batteryStats;
    }

    public void setBatteryStats(BatteryStats batteryStats) {
        this.batteryStats = batteryStats;
    }

    public GridConfig getGridConfig() {
        return gridConfig;
    }

    public void setGridConfig(GridConfig gridConfig) {
        this.gridConfig = gridConfig;
    }
}
