package com.github.syrorio.oohttp.base.connection

import java.io.InputStream
import java.net.URL
import java.net.URLConnection

/**
 * A connection layer for http or https.
 */
internal abstract class OoUrlConnectionMediator(url: URL) : URLConnection(url) {
    /**
     * Subclasses call this during construction; getStream() needs it done first.
     */
    abstract fun setup()
    abstract fun getStream(): InputStream
}
