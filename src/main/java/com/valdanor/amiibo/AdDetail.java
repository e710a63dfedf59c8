/*
 * Plain holder of one ad's fields, filled through its setters and read by the ad views. It does no
 * checking, so any field may be null or zero when the server leaves it out. The feed template view
 * shows the title and description only when they are not empty, and it loads just the first entry
 * of the image list.
 */
package com.valdanor.amiibo;

import java.util.List;

/**
 * One ad as the ad server describes it (an item of data.<slot id>.list): ids, price, bidding
 * type (0 = waterfall, otherwise the bid price), texts and media URLs.
 */
public class AdDetail {

    /**
     * adId, templateId and impId are opaque strings, stored and returned unchanged.
     */
    private String adId;
    private String templateId;
    private String impId;
    /**
     * Kept as the int that was set; this class applies no scaling or unit.
     */
    private int price;
    private int biddingType;
    private String title;
    private String logoName;
    private String logoUrl;
    private String description;
    private String videoUrl;
    private String videoBackgroundUrl;
    private String iconUrl;
    /**
     * The setter stores the given list object and the getter returns that same object, so changes
     * made through either reach this ad.
     */
    private List<String> imageList;
    private String button;
    private String brand;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getImpId() {
        return impId;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoBackgroundUrl() {
        return videoBackgroundUrl;
    }

    public void setVideoBackgroundUrl(String videoBackgroundUrl) {
        this.videoBackgroundUrl = videoBackgroundUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * A null or empty list leaves the feed template without a picture. Its impression waits for
     * the picture, so none is reported in that case.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
