/*
 * A plain mutable holder filled through chained setters, each returning the same slot, then read
 * back by the code that loads and hands out ads; only the scene is fixed at creation.
 */
package unnamed;

import java.util.Map;

/**
 * One ad placement of the content SDK: the scene it serves, the ad code id, the size wanted (dp;
 * 0x0 means "fit the screen width"), the widget it belongs to (hash id) and extra request fields.
 */
public class AdSlot {
    /**
     * Final and set only by obtain, so a slot never changes scene after creation.
     */
    private final String scene;
    private String codeId;
    private int hashId;
    private Map<String, Object> extraParams;
    private String category;
    private String source;
    private int width;
    private int height;
    /**
     * Defaults to 1, and setAdCount keeps it at 1 or more, so a slot never asks for zero ads.
     */
    private int adCount = 1;
    private String adSceneType;

    /**
     * Private, so every slot is made through obtain.
     */
    private AdSlot(String scene) {
        this.scene = scene;
    }

    /**
     * A new slot for the given scene (the widget params' mScene).
     */
    public static AdSlot obtain(String scene) {
        return new AdSlot(scene);
    }

    public String getScene() {
        return scene;
    }

    public String getCodeId() {
        return codeId;
    }

    public AdSlot setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    /**
     * Hash of the widget params that asked for the slot, so ads of one widget can be found again.
     */
    public int getHashId() {
        return hashId;
    }

    /**
     * Stored as given; BannerManager looks ads up by this value, so a slot left at the default 0
     * shares its bucket with every other slot whose hash was never set.
     */
    public AdSlot setHashId(int hashId) {
        this.hashId = hashId;
        return this;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public AdSlot setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public AdSlot setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * Source name reported with the ad (e.g. the card type that shows it).
     */
    public String getSource() {
        return source;
    }

    public AdSlot setSource(String source) {
        this.source = source;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public AdSlot setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public AdSlot setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * How many ads one load asks for; at least 1.
     */
    public int getAdCount() {
        return adCount;
    }

    public AdSlot setAdCount(int adCount) {
        // Values below 1 are raised: setAdCount(0) and setAdCount(-3) both store 1, while
        // setAdCount(3) stores 3.
        this.adCount = Math.max(1, adCount);
        return this;
    }

    public String getAdSceneType() {
        return adSceneType;
    }

    public AdSlot setAdSceneType(String adSceneType) {
        this.adSceneType = adSceneType;
        return this;
    }
}
