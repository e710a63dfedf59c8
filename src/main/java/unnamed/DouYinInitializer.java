/*
 * Lazily created singleton that initializes the open platform SDK with a client key. The key is
 * read from DevInfo.sLiveConfig when the instance is constructed.
 */
package unnamed;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

// 抖音初始化
public class DouYinInitializer {
    private static volatile DouYinInitializer instance;
    private String clientKey = DevInfo.sLiveConfig.clientKey;

    private DouYinInitializer() {
    }

    public static DouYinInitializer getInstance() {
        // Double-checked locking, where volatile makes the constructed instance visible to other
        // threads once it is assigned.
        if (instance == null) {
            synchronized (InitLock.class) {
                if (instance == null)
                    instance = new DouYinInitializer();
            }
        }
        return instance;
    }

    /**
     * 初始化抖音开放平台SDK
     */
    public void initDouYin() {
        DouYinOpenApiFactory.init(new DouYinOpenConfig(clientKey));
    }
}
