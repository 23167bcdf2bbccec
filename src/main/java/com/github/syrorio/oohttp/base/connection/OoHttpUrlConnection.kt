/*
 * Plain-HTTP connection that opens and configures its HttpURLConnection during construction,
 * through the inherited setup sequence.
 */
package com.github.syrorio.oohttp.base.connection

import java.net.HttpURLConnection
import java.net.URL

internal class OoHttpUrlConnection(url: URL) : OoUrlConnection<HttpURLConnection>(url) {

    init {
        setup()
    }

    override fun connect() {
        conn = openConnection<HttpURLConnection>()
    }
}
