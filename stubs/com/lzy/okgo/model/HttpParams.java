// Stand-in for the okgo library (not served here): only the members this app calls; the HTTP work is done by okhttp3.
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Query parameters, one list of values per name, in insertion order. */
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
}
