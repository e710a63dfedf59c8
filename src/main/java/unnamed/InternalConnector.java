/*
 * Abstract hooks over OkHttp internals covering header building, TLS connection specs on SSL
 * sockets, response codes, pooled connection lookup and reuse, socket handoff and the route
 * database. Callers reach the implementation through the static instance field.
 */
package unnamed;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.ConnectionSpec;
import okhttp3.Address;
import okhttp3.Response;
import okhttp3.Route;
import com.bytedance.sdk.dp.proguard.bx.u144e;
import okhttp3.internal.connection.RealConnection;
import com.bytedance.sdk.dp.proguard.bx.u97a;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

public abstract class InternalConnector {
    /**
     * Stays null until assigned, and calling any method through it before then throws
     * NullPointerException.
     */
    public static InternalConnector instance;

    public abstract void addHeaderLenient(Headers.Builder builder, String uri);

    public abstract void addHeaderLine(Headers.Builder builder, String name, String value);

    public abstract void applyConnectionSpec(ConnectionSpec connectionSpec, SSLSocket sslSocket,
                                             boolean isFallback);

    public abstract int codeOf(Response.Builder responseBuilder);

    public abstract RealConnection getConnection(ConnectionPool connectionPool,
                                        Address address,
                                        u144e streamAllocation,
                                        Route route);

    public abstract boolean isSameAddress(Address a, Address b);

    public abstract boolean isPooled(ConnectionPool connectionPool, RealConnection connection);

    public abstract Socket connectSocket(ConnectionPool connectionPool, Address address,
                                         u144e streamAllocation);

    public abstract void putIdleConnection(ConnectionPool connectionPool_, RealConnection connection);

    public abstract u97a routeDatabase(ConnectionPool connectionPool);
}
