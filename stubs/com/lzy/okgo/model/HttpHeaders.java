// Stand-in for the okgo library (not served here): only the members this app calls; the HTTP work is done by okhttp3.
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpHeaders implements Serializable {

    private static final long serialVersionUID = 1L;

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
