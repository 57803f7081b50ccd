/*
 * Runs HttpExecutor against a JDK HttpServer on the loopback interface to check what actually goes
 * on the wire. The /ok handler records the method, raw query, content type and body into seen,
 * then answers a small JSON body. The /fail handler counts its hits and answers 500. The three
 * tests cover form and query encoding on POST, the number of attempts on a server error, and
 * refusing a form on GET before anything is sent.
 */
package com.huawei.hvi.ability.component.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.huawei.hvi.ability.component.http.accessor.HttpExecutor;
import com.huawei.hvi.ability.component.http.transport.HttpRequest;
import com.huawei.hvi.ability.component.http.transport.RequestContext;
import com.huawei.hvi.ability.component.http.transport.constants.HttpMethod;
import com.huawei.hvi.ability.component.http.transport.parser.StringResponseParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HttpExecutorTest {
    private HttpServer server;

    /**
     * One line per request to /ok: method, raw query, Content-Type and body, separated by single
     * spaces.
     */
    private final List<String> seen = new ArrayList<>();

    /**
     * Counts requests to /fail. It is atomic because the handler runs on the server's dispatcher
     * thread, not the test thread.
     */
    private final AtomicInteger hits = new AtomicInteger();

    private String base;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, and backlog 0 takes the default. base is
        // built from the port actually bound, once the server has started.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ok", exchange -> {
            // The whole body is read before replying, so the recorded line holds the exact encoded
            // form text.
            byte[] body = exchange.getRequestBody().readAllBytes();
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
                + exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(body, StandardCharsets.UTF_8));
            reply(exchange, 200, "{\"retCode\":\"0\"}");
        });
        server.createContext("/fail", exchange -> {
            hits.incrementAndGet();
            reply(exchange, 500, "busy");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the socket at once, before the next test binds its own
        // server.
        server.stop(0);
    }

    /**
     * Sends the status with the exact byte length as Content-Length, then writes the body. Closing
     * the stream ends the exchange.
     */
    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    public void postsFormAndQueryAndReadsTheBody() throws IOException {
        HttpRequest request = new HttpRequest(HttpMethod.POST, base + "/ok");
        // A space in a query value is expected to go out as a plus sign, so "zh CN" becomes
        // lang=zh+CN.
        request.addQueryParam("lang", "zh CN");
        // Form values are expected URL-encoded in insertion order: & becomes %26, and { and }
        // become %7B and %7D.
        request.addFormParam("access_token", "t&1");
        request.addFormParam("request", "{}");

        String body = new HttpExecutor(request, new RequestContext()).execute(new StringResponseParser());

        assertEquals("{\"retCode\":\"0\"}", body);
        assertEquals("POST lang=zh+CN application/x-www-form-urlencoded access_token=t%261&request=%7B%7D",
            seen.get(0));
    }

    @Test
    public void serverErrorsAreRetriedThenThrown() {
        HttpRequest request = new HttpRequest(HttpMethod.GET, base + "/fail");
        try {
            // Each 500 reply is retried before the IOException surfaces. The hit counter shows how
            // many attempts reached the server.
            new HttpExecutor(request, new RequestContext()).execute(new StringResponseParser());
            fail("a 500 reply must fail the request");
        } catch (IOException expected) {
            // one try plus the default two retries
            assertEquals(3, hits.get());
        }
    }

    @Test
    public void formBodyNeedsPost() {
        HttpRequest request = new HttpRequest(HttpMethod.GET, base + "/ok");
        request.addFormParam("a", "1");
        try {
            new HttpExecutor(request, new RequestContext()).execute(new StringResponseParser());
            fail("a form on GET must be refused");
        } catch (IOException expected) {
            // An empty seen list shows the GET with a form was refused before any connection
            // reached the server.
            assertEquals(0, seen.size());
        }
    }
}
