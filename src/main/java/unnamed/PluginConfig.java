/*
 * Mutable holder of plugin settings. Each field is read and written through plain accessors with
 * no range checks, locking or cross-field rules, and no method derives one value from another.
 * Lists are kept by reference as passed in. Two setters differ: they store nothing on the object
 * and instead write into the shared global settings store, so their effect outlives the instance
 * and reaches any other code reading those keys.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class PluginConfig {

    private int pluginType;

    private int limit;

    private int retryCount;

    private int sampleSize;

    private int duration;

    private int interval;

    private int quota;

    private int priority;

    private int flags;

    /**
     * whitelist, blacklist and excludes start as null, unlike defaultTags, so callers of their
     * getters must handle null until a setter runs.
     */
    private List<String> whitelist;

    private List<String> blacklist;

    private List<String> excludes;

    private long timestamp;

    /**
     * enabled, active and cacheEnabled start true, so a fresh instance reports them on until a
     * setter clears them.
     */
    private boolean enabled = true;

    private boolean active = true;

    /**
     * version, level, networkType, minVersion, maxVersion and bufferSize default to 1 rather than
     * 0.
     */
    private int version = 1;

    private int startDelay;

    private int sessionCount = 0;

    private int retryDelay;

    private int level = 1;

    /**
     * The share-sheet entries (ConfigManager's tag list); an immutable empty list until set.
     */
    private List<String> defaultTags = Collections.emptyList();

    private int networkType = 1;

    private int batchSize;

    /**
     * No method writes minVersion or maxVersion, so getMinVersion and getMaxVersion always return
     * 1.
     */
    private int minVersion = 1;

    private int maxVersion = 1;

    private boolean cacheEnabled = true;

    private int cacheSize;

    private int bufferSize = 1;

    private int pageSize;

    private int pageIndex = 0;

    private int offset = 0;

    /**
     * Setters store any value unchecked; for example, setLimit(-1) makes getLimit return -1.
     */
    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public int getLimit() {
        return limit;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public boolean isActive() {
        return active;
    }

    public void setCacheSizeTo(int startDelay) {
        this.startDelay = startDelay;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPriority() {
        return priority;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
    }

    /**
     * Until a setter runs, this returns the shared immutable empty list, so calling add on it
     * throws UnsupportedOperationException.
     */
    public List<String> getDefaultTags() {
        return defaultTags;
    }

    /**
     * Keeps the caller's reference; passing null replaces the empty default, so getDefaultTags can
     * then return null.
     */
    public void setDefaultTags(List<String> defaultTags) {
        this.defaultTags = defaultTags;
    }

    public int getBatchSize() {
        return batchSize;
    }

    /**
     * The list itself is kept, not a copy, so later changes to it by the caller show through
     * getWhitelist.
     */
    public void setWhitelist(List<String> whitelist) {
        this.whitelist = whitelist;
    }

    public List<String> getBlacklist() {
        return blacklist;
    }

    public int getOffset() {
        return offset;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setExcludes(List<String> excludes) {
        this.excludes = excludes;
    }

    public int getLevel() {
        return level;
    }

    public void setBlacklist(List<String> blacklist) {
        this.blacklist = blacklist;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    public int getStartDelay() {
        return startDelay;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setQuotaValue(int quota) {
        this.quota = quota;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public int getVersion() {
        return version;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<String> getWhitelist() {
        return whitelist;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public List<String> getExcludes() {
        return excludes;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns the value stored by setQuotaValue.
     */
    public int getQuota() {
        return quota;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    /**
     * A null or empty string removes the plugin_adsdk_blocklist key rather than storing an empty
     * value, and any other text overwrites it. No field on this object changes.
     */
    public void setPluginBlocklist(String blocklist) {
        if (TextUtils.isEmpty(blocklist)) {
            com.bytedance.sdk.dp.utils.SPFactory.getGlobalSettings().remove("plugin_adsdk_blocklist");
        } else {
            com.bytedance.sdk.dp.utils.SPFactory.getGlobalSettings().put("plugin_adsdk_blocklist", blocklist);
        }
    }

    /**
     * The mode goes straight into global settings under plugin_mode; no field keeps it and no
     * getter here reads it back.
     */
    public void setPluginMode(int pluginMode) {
        com.bytedance.sdk.dp.utils.SPFactory.getGlobalSettings().put("plugin_mode", pluginMode);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPluginType(int pluginType) {
        this.pluginType = pluginType;
    }

    public int getPluginType() {
        return pluginType;
    }

    /**
     * Returns the value stored by setSampleSize.
     */
    public int getSampleSizeValue() {
        return sampleSize;
    }

    public int getDuration() {
        return duration;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getFlags() {
        return flags;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getInterval() {
        return interval;
    }
}
