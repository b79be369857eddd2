/*
 * X509TrustManager whose server check defers to the platform's default trust manager.
 */
package com.lorrivia.weather.client.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
		return;
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Builds a fresh default factory on every call. A setup failure is rethrown as
		// CertificateException, so callers see a rejected chain. Otherwise the first trust
		// manager's verdict is the result.
		TrustManagerFactory factory;
		try {
			factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}
}
