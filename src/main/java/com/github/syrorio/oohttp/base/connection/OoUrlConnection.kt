/*
 * Turns a URL into a configured HttpURLConnection. Subclasses call setup from their init, which
 * runs connect to assign conn and then applies the method, User-Agent and timeouts. getStream
 * reads the response, and Factory picks the subclass by URI scheme.
 */
package com.github.syrorio.oohttp.base.connection

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLConnection

/**
 * A connection layer for http or https.
 */
internal abstract class OoUrlConnection<R : URLConnection>(url: URL) :
    OoUrlConnectionMediator(url) {

    /**
     * Both timeouts are in milliseconds, as URLConnection expects.
     */
    private val timeoutConnection = 100000
    private val timeoutRead = 5000
    protected lateinit var conn: HttpURLConnection
    private var method = "GET"

    protected inline fun <reified R : URLConnection> openConnection(): R =
        url.openConnection() as R

    override fun setup() {
        // connect must run before init, because init dereferences the lateinit conn.
        connect()
        init()
    }

    private fun init() {
        with(conn) {
            setRequestMethod(method)
            setRequestProperty("User-Agent", "USER_AGENT")
            connectTimeout = timeoutConnection
            readTimeout = timeoutRead
        }
    }

    private fun setRequestMethod(method: String) {
        this.method = method
    }

    /**
     * Reading inputStream is what contacts the server, so network failures surface here as
     * IOException.
     */
    override fun getStream(): InputStream = conn.inputStream

    object Factory {
        /**
         * Any scheme other than https, including a missing one, yields the plain-HTTP class.
         */
        fun getConnection(url: String): OoUrlConnectionMediator =
            when (URI(url).scheme) {
                "https" -> OoHttpsUrlConnection(URL(url))
                else -> OoHttpUrlConnection(URL(url))
            }
    }
}
