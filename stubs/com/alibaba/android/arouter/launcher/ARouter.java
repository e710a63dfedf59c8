// Stand-in for ARouter (com.alibaba:arouter-api, not served here): only the members this app uses.
package com.alibaba.android.arouter.launcher;

import com.alibaba.android.arouter.facade.Postcard;

/** The router: a path names the manifest activity whose @Route carries it. */
public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    private ARouter() {
    }

    /**
     * This works without init(), unlike ARouter, which throws until init() is called.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }
}
