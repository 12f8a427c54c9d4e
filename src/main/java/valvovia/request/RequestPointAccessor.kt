/*
 * Exposes one RequestConnectionPoint property per instance as a no-argument function, chosen once
 * by the fixed index.
 */
package valvovia.request

import io.ktor.http.RequestConnectionPoint

/**
 * Reads the connection point property selected by [index].
 */
class RequestPointAccessor(val connectionPoint: RequestConnectionPoint, val index: Int) : () -> Any {

    override fun invoke(): Any {
        // Indices 0 to 12 each pick one property, and any other value, negatives included, yields
        // version; Int properties such as the ports are boxed into the Any result.
        return when (index) {
            5 -> connectionPoint.port
            6 -> connectionPoint.remoteAddress
            7 -> connectionPoint.remoteHost
            8 -> connectionPoint.remotePort
            9 -> connectionPoint.scheme
            10 -> connectionPoint.serverHost
            11 -> connectionPoint.serverPort
            12 -> connectionPoint.uri
            0 -> connectionPoint.host
            1 -> connectionPoint.localAddress
            2 -> connectionPoint.localHost
            3 -> connectionPoint.localPort
            4 -> connectionPoint.method
            else -> connectionPoint.version
        }
    }
}
