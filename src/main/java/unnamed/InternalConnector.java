package unnamed;

import com.bytedance.sdk.dp.proguard.bu.u10bb;
import com.bytedance.sdk.dp.proguard.bu.u1429;
import com.bytedance.sdk.dp.proguard.bu.u162e;
import com.bytedance.sdk.dp.proguard.bu.u1637;
import com.bytedance.sdk.dp.proguard.bu.uf69;
import com.bytedance.sdk.dp.proguard.bx.u144e;
import com.bytedance.sdk.dp.proguard.bx.u1688;
import com.bytedance.sdk.dp.proguard.bx.u97a;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Bridge that lets code in other packages reach internal networking operations; the static
 * instance must be set before any use.
 */
public abstract class InternalConnector {
    /**
     * Public and mutable with no null check, so calls fail with a NullPointerException until an
     * implementation is assigned.
     */
    public static InternalConnector instance;

    public abstract void addHeaderLenient(u1429.u1637 builder, String uri);

    public abstract void addHeaderLine(u1429.u1637 builder, String name, String value);

    /**
     * isFallback tells the implementation that this connection is a retry after an earlier attempt
     * on the same socket spec failed.
     */
    public abstract void applyConnectionSpec(u162e connectionSpec, SSLSocket sslSocket,
                                             boolean isFallback);

    public abstract int codeOf(com.bytedance.sdk.dp.proguard.bu.u1688.u1637 responseBuilder);

    public abstract u1688 getConnection(u10bb connectionPool,
                                        u1637 address,
                                        u144e streamAllocation,
                                        uf69 route);

    public abstract boolean isSameAddress(u1637 a, u1637 b);

    public abstract boolean isPooled(u10bb connectionPool, u1688 connection);

    public abstract Socket connectSocket(u10bb connectionPool, u1637 address,
                                         u144e streamAllocation);

    /**
     * Hands a connection back to the pool for reuse by later requests to the same address.
     */
    public abstract void putIdleConnection(u10bb connectionPool_, u1688 connection);

    public abstract u97a routeDatabase(u10bb connectionPool);
}
