/*
 * HTTPS variant that, like the plain-HTTP class, opens and configures its connection during
 * construction through inherited setup.
 */
package com.github.syrorio.oohttp.base.connection

import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal class OoHttpsUrlConnection(url: URL) : OoUrlConnection<HttpsURLConnection>(url) {

    init {
        setup()
    }

    override fun connect() {
        conn = openConnection<HttpURLConnection>()
    }
}
