/*
 * Every call builds a new default TrustManagerFactory and delegates to its first X509TrustManager,
 * so nothing is cached between checks.
 */
package com.lorrivia.weather.client.upload.callback;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks certificates against the platform's default trust store.
 */
class TrustAllManager implements X509TrustManager {
    final Uploader owner;

    TrustAllManager(Uploader owner) {
        this.owner = owner;
    }

    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first match in the factory's order; other manager types are skipped.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures surface as CertificateException, so the check fails rather than
            // passing.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    public void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(cert, authType);
    }

    public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(cert, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        try {
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }
}
