/*
 * Collects the parameters of a draw feed data request. create() returns an empty instance, each
 * setter stores one value and returns this so calls can be chained, and the public fields are then
 * read directly. position, groupId and timestamp start at -1 and label starts empty. setItem and
 * setItems both fill one LinkedList, replacing its contents and ignoring null input. setSource
 * writes the tag field while setSourceName writes source.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ContentItem;

/**
 * Draw 数据请求
 */
public class DrawRequestBuilder {

    public int mode;
    public int position = -1;
    /**
     * Item the request is anchored on; null unless setAnchor is called.
     */
    public ContentItem anchor = null; // 锚点数据
    public int limit;
    public int offset;
    public String source;
    public String action;
    public String scene; // 场景
    public String tag;
    public int type;
    public int index;
    public int groupId = -1;
    public List<ContentItem> items;
    public String label = "";
    public long timestamp = -1;
    public Map<String, Object> extraParams;

    /**
     * Private so instances come only from create().
     */
    private DrawRequestBuilder() {

    }

    public static DrawRequestBuilder create() {
        return new DrawRequestBuilder();
    }

    public DrawRequestBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * A null item leaves any existing list untouched; otherwise the list becomes exactly that one
     * item.
     */
    public DrawRequestBuilder setItem(ContentItem item) {
        if (item == null) {
            return this;
        }

        if (items == null) {
            items = new LinkedList<>();
        }
        // Cleared so an earlier setItem or setItems is replaced, not appended to.
        items.clear();
        items.add(item);
        return this;
    }

    public DrawRequestBuilder setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public DrawRequestBuilder setSource(String source) {
        // Stores into tag, not source.
        this.tag = source;
        return this;
    }

    public DrawRequestBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public DrawRequestBuilder setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public DrawRequestBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public DrawRequestBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public DrawRequestBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public DrawRequestBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public DrawRequestBuilder setSourceName(String sourceName) {
        this.source = sourceName;
        return this;
    }

    public DrawRequestBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    /**
     * Elements are copied into the builder's own list, so setItems of a and b after setItem of c
     * leaves just a and b.
     */
    public DrawRequestBuilder setItems(List<ContentItem> items) {
        if (items == null) {
            return this;
        }

        if (this.items == null) {
            this.items = new LinkedList<>();
        }

        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    /**
     * False when no list was ever set or the set list was empty.
     */
    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public DrawRequestBuilder setAnchor(ContentItem anchor) {
        this.anchor = anchor;
        return this;
    }

    public DrawRequestBuilder setExtraParams(Map<String, Object> extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public DrawRequestBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public DrawRequestBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
