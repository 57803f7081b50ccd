/*
 * Opens HTTPS connections that trust the certificates in a BKS keystore loaded from the app
 * assets. On the first call, openHttpsConnection triggers createKeyManagerFactory, which loads the
 * keystore and, as a side effect, fills the static trustManagers array. Each connection then gets
 * a TlsSocketFactory built from those trust managers and a hostname verifier that first compares
 * the requested host with the session peer host. Both static methods are synchronized on the
 * class, so the one-time load cannot run twice at once. Checked failures are wrapped in
 * UnHandleException.
 */
package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.UnHandleException;
import com.huawei.hvi.ability.component.http.transport.TlsSocketFactory;
import com.huawei.hvi.ability.util.AppContext;
import com.huawei.hvi.ability.util.CloseUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;

/**
 * HTTPS通信时证书的处理工具类.
 */
public final class HttpsConnections {

    /**
     * This stores the Certificate Manager instance which is used as the main certificate validator
     */
    private static KeyManagerFactory keyManagerFactory = null;

    /**
     * This stores the trust manager instance which is used as TrustManager
     */
    private static TrustManager[] trustManagers = null;

    /**
     * 获取使用自定义证书的HttpsURLConnection连接
     *
     * @param url url to get https connection
     * @return HttpsURLConnection connection
     */
    public static synchronized HttpsURLConnection openHttpsConnection(URL url) {
        // The null check on keyManagerFactory also guards trustManagers, because both are set in
        // the same call. If loading throws, both stay null and the next call tries again.
        if (null == keyManagerFactory) {
            // 从assets文件中获得keyManager, 并生成TrustManager的一个实例
            keyManagerFactory = createKeyManagerFactory();
        }

        try {
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            if (null == connection) {
                throw new UnHandleException("httpsURLConnection is null in getHttpsURLConnection");
            }
            // 设置主机名校验
            connection.setHostnameVerifier(hostnameVerifier());

            // A new socket factory is built for each connection, but all of them share the same
            // static trustManagers array.
            connection.setSSLSocketFactory(new TlsSocketFactory(trustManagers));

            return connection;
        } catch (IOException e) {
            throw new UnHandleException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new UnHandleException(e);
        } catch (KeyManagementException e) {
            throw new UnHandleException(e);
        } catch (GeneralSecurityException e) {
            // Reached only for security exceptions not caught above. Unlike the earlier branches,
            // the cause is not attached.
            throw new UnHandleException("HttpsURL GeneralSecurityException");
        }
    }

    /*
     * 从assets文件中获得keyManager, 并生成TrustManager的一个实例 在SSL连接过程中，服务器将自己的CA证书传送给客户端，
     * 客户端收到后需要和本地CA证书列表逐一检查，验证服务器的证书是否来自一个受信任的机构，还要验证证书中的相关信息是否匹配。
     */
    private static synchronized KeyManagerFactory createKeyManagerFactory() {

        InputStream in = null;
        // 用一个资料流储存信任证书
        try {
            // 获取assets文件下面的证书文件cacerts.bks
            in = AppContext.getAppContext().getAssets().open("cacerts.bks");
            // The keystore is loaded with a null password, so the asset must be readable without
            // one.
            KeyStore localTrustStore = KeyStore.getInstance("BKS");
            localTrustStore.load(in, null);

            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");

            kmf.init(localTrustStore, null);

            // This assignment is the only place trustManagers is set. openHttpsConnection depends
            // on it having run before TlsSocketFactory is built.
            trustManagers = new TrustManager[] {new KeyStoreTrustManager(localTrustStore)};

            return kmf;
        } catch (UnrecoverableKeyException e) {
            throw new UnHandleException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new UnHandleException(e);
        } catch (KeyStoreException e) {
            throw new UnHandleException(e);
        } catch (CertificateException e) {
            throw new UnHandleException(e);
        } catch (IOException e) {
            throw new UnHandleException(e);
        } finally {
            CloseUtils.closeQuietly(in);
        }
    }

    /**
     * 获取主机校验
     *
     * @return hostnameVerifier
     */
    private static HostnameVerifier hostnameVerifier() {
        return new HostnameVerifier() {

            @Override
            public boolean verify(String hostname, SSLSession session) {

                String hostName = session.getPeerHost();

                // 如果主机名为null, 则跳过检查
                if ((null != hostname) && !hostname.equals(hostName)) {
                    throw new UnHandleException("VerifyCer host is not the same!");
                }

                // After the equality check passes, the platform default verifier makes the final
                // decision.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }
}
