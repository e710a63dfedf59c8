/*
 * Pairs a title with a source-file string; both are fixed by the constructor and, with no setters,
 * never change afterwards.
 */
package com.garrilix.common.bean.ccy;

public class IdiomGuideBannerBean {
    private String title;
    private String jsonSrcFile;

    public IdiomGuideBannerBean(String title, String jsonSrcFile) {
        this.title = title;
        this.jsonSrcFile = jsonSrcFile;
    }

    public String getTitle() {
        return title;
    }

    public String getJsonSrcFile() {
        return jsonSrcFile;
    }
}
