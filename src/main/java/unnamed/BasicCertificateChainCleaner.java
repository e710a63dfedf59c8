package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Rebuilds a server chain into an ordered path ending in a trusted root, skipping unrelated
 * certificates.
 */
public final class BasicCertificateChainCleaner extends CertificateChainCleaner {
    /**
     * Looks up trusted certificates for the certificates being verified.
     */
    private final CertificateTransformer trustRootIndex;

    public BasicCertificateChainCleaner(CertificateTransformer trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    /**
     * Issuer must match the signer's subject before the signature is checked; any verify failure
     * counts as not signed.
     */
    private boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) return false;
        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        return o instanceof BasicCertificateChainCleaner
                && ((BasicCertificateChainCleaner) o).trustRootIndex.equals(trustRootIndex);
    }

    @Override public int hashCode() {
        return trustRootIndex.hashCode();
    }

    @Override public List<Certificate> clean(
            List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // Collect the result in this list that trusted CAs may be appended to.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        // The leaf is always kept first; an empty chain throws here.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        checkChain:
        for (int i = 0; i < 9; i++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If this cert has been signed by a trusted CA, we're done.
            X509Certificate trustedCert = trustRootIndex.transformCertificate(toVerify);
            if (trustedCert != null) {
                // A trusted cert equal to a lone leaf is not added twice.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // A self-signed trusted cert is a root, so the path is complete.
                if (verifySignature(trustedCert, trustedCert)) {
                    return result; // The cert is self-signed.
                }
                foundTrustedCertificate = true;
                // A trusted intermediate continues the walk so the path can reach its root.
                continue;
            }

            // Search for the certificate in the chain that signed this certificate. This is typically
            // the next element in the chain, but it could be any element.
            for (Iterator<Certificate> iterator = queue.iterator(); iterator.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) iterator.next();
                if (verifySignature(toVerify, signingCert)) {
                    iterator.remove();
                    result.add(signingCert);
                    continue checkChain;
                }
            }

            // A trusted cert was already found earlier in the chain.
            if (foundTrustedCertificate) {
                return result;
            }

            // The last link in this chain is not trusted.
            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }

        // The chain has more signers than allowed.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }
}
