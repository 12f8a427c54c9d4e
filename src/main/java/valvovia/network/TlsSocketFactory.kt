/*
 * Wraps a default TLS socket factory so that each socket it hands out, whether unconnected,
 * connected to a host or layered over an existing socket, has exactly TLSv1.1 and TLSv1.2 enabled.
 * Cipher suite lists pass straight through from the delegate.
 */
package valvovia.network

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class TlsSocketFactory : SSLSocketFactory() {
    /**
     * Null key managers, trust managers and random source make the SSLContext use the platform
     * defaults; each factory instance builds its own context once.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory
    override fun getDefaultCipherSuites() = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites() = delegate.supportedCipherSuites
    override fun createSocket() = delegate.createSocket().enableTls()
    override fun createSocket(host: String, port: Int) = delegate.createSocket(host, port).enableTls()
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) = delegate.createSocket(host, port, localHost, localPort).enableTls()
    override fun createSocket(host: InetAddress, port: Int) = delegate.createSocket(host, port).enableTls()
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) = delegate.createSocket(address, port, localAddress, localPort).enableTls()
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) = delegate.createSocket(s, host, port, autoClose).enableTls()
    private fun Socket.enableTls(): Socket {
        // This replaces the whole enabled list instead of adding to it, so any other protocol
        // enabled by default is switched off; a socket that is not an SSLSocket comes back
        // unchanged.
        if (this is SSLSocket) enabledProtocols = arrayOf("TLSv1.1", "TLSv1.2")
        return this
    }
}
