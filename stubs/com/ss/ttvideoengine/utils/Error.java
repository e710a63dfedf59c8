// Stand-in for the TTVideoEngine video SDK (not served here): only the members this app calls.
package com.ss.ttvideoengine.utils;

public class Error {
    public String domain;
    public int code;
    public int internalCode;
    public String description;

    public Error(String domain, int code, String description) {
        this(domain, code, 0, description);
    }

    public Error(String domain, int code, int internalCode, String description) {
        this.domain = domain;
        this.code = code;
        this.internalCode = internalCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "Error{domain='" + domain + "', code=" + code + ", internalCode=" + internalCode
                + ", description='" + description + "'}";
    }
}
