package ru.alnera.ads

import backend.BackendServer

/** The backend stand-in for the ads tests: started once, trusted by the JVM's TLS. */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(0).also {
            System.setProperty("javax.net.ssl.trustStore", it.trustStorePath())
            System.setProperty("javax.net.ssl.trustStorePassword", it.trustStorePassword())
        }
    }
}
