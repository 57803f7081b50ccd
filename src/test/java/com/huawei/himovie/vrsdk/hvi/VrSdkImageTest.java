/*
 * Runs a loopback HTTP server that serves eight fixed bytes at one path, then downloads through
 * VrSdk.downLoadImage with and without a target size. Each success must point at a cached file
 * holding exactly those bytes. A path the server has no context for must yield retCode -1 and no
 * path. The server is created before each test and stopped after it, on a port the system picks.
 */
package com.huawei.himovie.vrsdk.hvi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class VrSdkImageTest {
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    private HttpServer server;

    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 asks the system for a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/poster.png", exchange -> {
            // The length sent is the exact byte count, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(200, IMAGE.length);
            exchange.getResponseBody().write(IMAGE);
            exchange.close();
        });
        server.start();
        // The port is only known once the server is bound, so base is built after start.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void imageIsDownloadedToTheDiskCache() throws IOException {
        ResultWaiter image = new ResultWaiter();
        VrSdk.getInstance().downLoadImage(base + "/poster.png", image);
        assertCachedImage(JSON.parseObject(image.await()));

        ResultWaiter sized = new ResultWaiter();
        VrSdk.getInstance().downLoadImage(base + "/poster.png", 64, 32, sized);
        assertCachedImage(JSON.parseObject(sized.await()));

        ResultWaiter missing = new ResultWaiter();
        // No context matches /missing.png, so the JDK server answers it with a 404.
        VrSdk.getInstance().downLoadImage(base + "/missing.png", 64, 32, missing);
        JSONObject failure = JSON.parseObject(missing.await());
        assertEquals(-1, failure.getIntValue("retCode"));
        assertNull(failure.getString("path"));
    }

    private static void assertCachedImage(JSONObject result) throws IOException {
        assertEquals(0, result.getIntValue("retCode"));
        // The whole file is compared with IMAGE, so even the sized download must store the served
        // bytes unchanged.
        assertArrayEquals(IMAGE, Files.readAllBytes(Paths.get(result.getString("path"))));
    }
}
