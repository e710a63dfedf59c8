/*
 * Abstract cleaner for a certificate chain: fromTrustManager asks Platform.get() to build the
 * concrete one for the given X509TrustManager, and cleanCertificates, implemented by that
 * subclass, may throw SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

/**
 * 证书链清理
 */
public abstract class CertificateCleaner {
    public static CertificateCleaner fromTrustManager(X509TrustManager trustManager) {
        return Platform.get().buildCertificateCleaner(trustManager);
    }

    /**
     * 清理证书链
     * @param userCertificates 证书链
     * @param hostname 主机名
     */
    public abstract List<Certificate> cleanCertificates(List<Certificate> userCertificates,
            String hostname) throws SSLPeerUnverifiedException;
}
