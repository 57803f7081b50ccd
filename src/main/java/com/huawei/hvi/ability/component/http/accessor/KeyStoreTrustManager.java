/*
 * Wraps the platform's X509 trust manager built from a caller-supplied key store and forwards
 * client and server certificate checks to it. The constructor initialises a TrustManagerFactory
 * with that key store and keeps the first X509TrustManager it returns. If the algorithm or key
 * store fails, or no such manager is found, the delegate stays null and every later check throws
 * UnHandleException instead of validating.
 */
package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.UnHandleException;
import com.huawei.hvi.ability.component.logging.HviLogger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Description: Trust manager backed by the given key store.
 */
public class KeyStoreTrustManager implements X509TrustManager {
    /**
     * Delegate that performs the actual chain validation; it is null when construction failed or
     * found no X509 manager.
     */
    private X509TrustManager trustManager;

    public KeyStoreTrustManager(KeyStore keyStore) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Returns at the first X509 match, so only one delegate is kept even if the factory
            // yields several.
            for (int i = 0; i < trustManagers.length; i++) {
                if (trustManagers[i] instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) trustManagers[i];
                    return;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            HviLogger.info("KeyStoreTrustManager", "KeyStoreTrustManager:NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            HviLogger.info("KeyStoreTrustManager", "KeyStoreTrustManager:KeyStoreException", e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String string) throws CertificateException {
        HviLogger.info("KeyStoreTrustManager", "checkClientTrusted");
        if (trustManager == null) {
            throw new UnHandleException("VerifyCer Error!");
        }
        trustManager.checkClientTrusted(x509Certificates, string);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String string) throws CertificateException {
        if (trustManager == null) {
            throw new UnHandleException("VerifyCer Error!");
        }
        trustManager.checkServerTrusted(x509Certificates, string);
    }

    /**
     * Reports no accepted issuers regardless of the key store contents, while the two check
     * methods still validate through the delegate.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
