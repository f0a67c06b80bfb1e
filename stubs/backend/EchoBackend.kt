// Stand-in for the back-end server: a loopback HTTP server that answers each request with
// what it received, its method and path on the first line and its form body on the second.
package backend

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class EchoBackend : AutoCloseable {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Host and port to set as DeviceInfo.instance.domain. */
    val domain = "${server.address.address.hostAddress}:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val answer = "${exchange.requestMethod} ${exchange.requestURI.rawPath}\n$body".toByteArray(Charsets.UTF_8)
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
