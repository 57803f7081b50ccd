/*
 * Builds TLS sockets limited to TLSv1.2, with cipher suites removed when their names contain a
 * listed weak entry. The constructor prepares a TLSv1.2 SSLContext. Each createSocket overload
 * gets a socket from that context's factory and passes it to restrictCipherSuites, which sets the
 * protocol and filters the suites the socket had enabled. restrictCipherSuites is public and
 * static, so sockets made elsewhere can be filtered the same way.
 */
package com.huawei.hvi.ability.component.http.transport;

import com.huawei.hvi.ability.util.StringUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 限制协议版本为TLSv1.2并禁用弱密码套件的SSLSocketFactory
 *
 */
public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * A suite is disabled when its upper-cased name contains any upper-cased entry.
     */
    private static final Set<String> weakCipherSuites = new HashSet<>();

    /**
     * Set once in the constructor and used by every createSocket overload, which asks it for a
     * socket factory on each call.
     */
    private SSLContext sslContext = null;

    static {
        // 需要禁用的弱密码套件
        weakCipherSuites.add("RC4");
        // Matching is by substring, so one entry covers many suites. For example, DES also removes
        // suites naming 3DES, DESX or DES40, and NULL alone already covers aNULL and eNULL.
        weakCipherSuites.add("DES");
        weakCipherSuites.add("MD5");
        weakCipherSuites.add("ANON");
        weakCipherSuites.add("NULL");
        weakCipherSuites.add("aNULL");
        weakCipherSuites.add("eNULL");
        weakCipherSuites.add("TLS_EMPTY_RENEGOTIATION_INFO_SCSV");
        weakCipherSuites.add("TEA");
        weakCipherSuites.add("SHA0");
        weakCipherSuites.add("MD2");
        weakCipherSuites.add("MD4");
        weakCipherSuites.add("RIPEMD");
        weakCipherSuites.add("DESX");
        weakCipherSuites.add("DES40");
        weakCipherSuites.add("RC2");
    }

    /**
     * constructor
     *
     * @param trustManagers trustManagers
     * @throws GeneralSecurityException GeneralSecurityException
     */
    public TlsSocketFactory(TrustManager[] trustManagers) throws GeneralSecurityException {
        // A null trustManagers array, as HttpClientInitializer passes, selects the platform's
        // default trust. If TLSv1.2 or SHA1PRNG is missing, the call throws
        // NoSuchAlgorithmException, which is a GeneralSecurityException.
        sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, trustManagers, SecureRandom.getInstance("SHA1PRNG"));
    }

    /**
     * restrictCipherSuites
     *
     * @param socket SSLSocket
     */
    public static void restrictCipherSuites(SSLSocket socket) {
        // A null socket is left alone, so createSocket returns null when the delegate gave none.
        if (socket != null) {
            socket.setEnabledProtocols(new String[] {"TLSv1.2"});
            // Filters the suites the socket currently enables, not the full supported list, and
            // keeps their order. For example, TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 contains no
            // entry and stays, while TLS_RSA_WITH_RC4_128_SHA contains RC4 and is dropped.
            String[] cipherSuitess = socket.getEnabledCipherSuites();
            List<String> restrictedCipherSuites = new ArrayList<>();
            for (String suite : cipherSuitess) {
                String upperCaseSuite = StringUtils.toUpperCaseLocale(suite);
                boolean isWeak = false;
                for (String weakSuite : weakCipherSuites) {
                    // Upper-casing both sides makes the match ignore case, so the ANON entry
                    // catches suite names spelled with anon.
                    if (upperCaseSuite.contains(StringUtils.toUpperCaseLocale(weakSuite))) {
                        isWeak = true;
                        break;
                    }
                }
                if (!isWeak) {
                    restrictedCipherSuites.add(suite);
                }
            }
            // If every suite matches, an empty array is set and the socket has no suite enabled.
            socket.setEnabledCipherSuites(restrictedCipherSuites.toArray(
                new String[restrictedCipherSuites.size()]));
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes s.
        SSLSocket socket = createDelegateSocket(sslContext.getSocketFactory(),
            s, host, port, autoClose);
        restrictCipherSuites(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket socket = createDelegateSocket(sslContext.getSocketFactory(),
            host, port);
        restrictCipherSuites(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket socket = createDelegateSocket(sslContext.getSocketFactory(),
            host, port);
        restrictCipherSuites(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket socket = createDelegateSocket(sslContext.getSocketFactory(),
            host, port, localHost, localPort);
        restrictCipherSuites(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
        throws IOException {
        SSLSocket socket = createDelegateSocket(sslContext.getSocketFactory(),
            address, port, localAddress, localPort);
        restrictCipherSuites(socket);
        return socket;
    }

    /**
     * Every overload narrows the delegate's Socket by an unchecked cast to the caller's type,
     * SSLSocket here, and returns null for a null delegate.
     */
    private <T extends Socket> T createDelegateSocket(SSLSocketFactory delegate, Socket socket, String host, int port,
        boolean close) throws IOException {
        return delegate != null ? (T) delegate.createSocket(socket, host, port, close) : null;
    }

    private <T extends Socket> T createDelegateSocket(SSLSocketFactory delegate, String host, int port)
        throws IOException {
        return delegate != null ? (T) delegate.createSocket(host, port) : null;
    }

    private <T extends Socket> T createDelegateSocket(SSLSocketFactory delegate, String host, int port,
        InetAddress localHost, int localPort) throws IOException {
        return delegate != null ? (T) delegate.createSocket(host, port, localHost, localPort) : null;
    }

    private <T extends Socket> T createDelegateSocket(SSLSocketFactory delegate, InetAddress host, int port)
        throws IOException {
        return delegate != null ? (T) delegate.createSocket(host, port) : null;
    }

    private <T extends Socket> T createDelegateSocket(SSLSocketFactory delegate, InetAddress address, int port,
        InetAddress localAddress, int localPort) throws IOException {
        return delegate != null ? (T) delegate.createSocket(address, port, localAddress, localPort) : null;
    }
}
