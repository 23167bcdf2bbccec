/*
 * Tests the connection factory against a local JDK HttpServer and against bare URL strings. The
 * first test records each request's method and User-Agent in a shared list, then checks the body,
 * those values and the failure on a missing path.
 */
package com.github.syrorio.oohttp.base.connection

import com.sun.net.httpserver.HttpServer
import java.io.FileNotFoundException
import java.net.InetSocketAddress
import java.net.URISyntaxException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs

class OoUrlConnectionTest {

    /**
     * A GET through the factory reads the body, sending the method and User-Agent set up.
     */
    @Test
    fun httpGetReturnsTheBody() {
        val seen = mutableListOf<String>()
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen += exchange.requestMethod
            seen += exchange.requestHeaders.getFirst("User-Agent")
            val body = "hello".toByteArray()
            val found = exchange.requestURI.path == "/file"
            // Only /file gets 200 with its length; any other path gets 404 with length -1, which
            // sends no body.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
            if (found) exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}"
            val connection = OoUrlConnection.Factory.getConnection("$base/file")
            assertIs<OoHttpUrlConnection>(connection)
            assertEquals("hello", connection.getStream().bufferedReader().readText())
            // Each request adds two entries, so this check must run before the /missing request
            // below.
            assertEquals(listOf("GET", "USER_AGENT"), seen)
            assertFailsWith<FileNotFoundException> {
                OoUrlConnection.Factory.getConnection("$base/missing").getStream()
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }

    /**
     * https gets its own class; a scheme that is not http fails the cast, a malformed URL the parse.
     */
    @Test
    fun schemeRules() {
        assertIs<OoHttpsUrlConnection>(OoUrlConnection.Factory.getConnection("https://127.0.0.1/x"))
        assertFailsWith<ClassCastException> { OoUrlConnection.Factory.getConnection("ftp://127.0.0.1/x") }
        assertFailsWith<URISyntaxException> { OoUrlConnection.Factory.getConnection("not a url") }
    }
}
