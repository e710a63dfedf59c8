/*
 * Declares a single hook that takes an X509 certificate and returns a transformed certificate.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {
    X509Certificate transformCertificate(X509Certificate certificate);
}
