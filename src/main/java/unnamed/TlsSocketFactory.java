/*
 * Wraps the platform's SSL socket factory so every socket it creates gets TLS 1.2 and 1.3 enabled
 * where supported. The constructor builds a TLS SSLContext around TRUST_MANAGER and keeps the
 * context's factory as delegate. TRUST_MANAGER is the first X509 trust manager of the platform's
 * default store. Each createSocket overload gets its socket from the delegate and passes it
 * through enableTls. Cipher-suite queries go to the delegate unchanged.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSL socket factory of the content SDK's http client: the platform's trust store, with TLS 1.2
 * (and 1.3 where the platform has it) switched on for every socket, which older devices leave off.
 */
public class TlsSocketFactory extends SSLSocketFactory {

    /** The platform's default trust manager, the one this factory checks certificates with. */
    public static final X509TrustManager TRUST_MANAGER = platformTrustManager();

    /**
     * Tried in this order; any protocol the socket does not support is skipped.
     */
    private static final String[] WANTED_PROTOCOLS = {"TLSv1.2", "TLSv1.3"};

    private final SSLSocketFactory delegate;

    public TlsSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; a null random lets
            // the platform choose its source.
            context.init(null, new TrustManager[]{TRUST_MANAGER}, null);
            delegate = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("no TLS", e);
        }
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            // Reached only when no X509 trust manager exists. This method runs during class
            // initialisation through TRUST_MANAGER, so the failure surfaces as an initialisation
            // error of the class.
            throw new IllegalStateException("no X509TrustManager: " + Arrays.toString(factory.getTrustManagers()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Socket enableTls(Socket socket) {
        // Non-SSL sockets pass through untouched.
        if (socket instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) socket;
            List<String> supported = Arrays.asList(ssl.getSupportedProtocols());
            List<String> enabled = new ArrayList<>(Arrays.asList(ssl.getEnabledProtocols()));
            for (String protocol : WANTED_PROTOCOLS) {
                // Protocols already enabled keep their place and wanted ones are appended.
                // Supported [TLSv1, TLSv1.1, TLSv1.2] with only TLSv1 enabled ends as [TLSv1,
                // TLSv1.2], since TLSv1.3 is unsupported there.
                if (supported.contains(protocol) && !enabled.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            ssl.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // Every overload goes through enableTls, so no socket leaves the factory without the
        // protocol step.
        return enableTls(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTls(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
