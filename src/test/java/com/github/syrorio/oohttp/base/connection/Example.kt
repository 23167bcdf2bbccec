package com.github.syrorio.oohttp.base.connection

/**
 * Prints the body of the URL given as the first argument, fetched with GET.
 */
fun main(args: Array<String>) {
    print(OoUrlConnection.Factory.getConnection(args[0]).getStream().bufferedReader().readText())
}
