/*
 * Exercises RequestUtil.request against a loopback echo back end and checks two things: what the
 * callback receives, and the URL recorded in RequestUtil.requestUrl. ProxyPool, Util and
 * DeviceInfo are shared singletons, so setUp fills them before each test and tearDown resets them
 * afterwards, which keeps one test's settings out of the next.
 */
package sdk.oldproxy.request

import backend.EchoBackend
import com.haowanyou.router.core.ChannelComponent
import com.haowanyou.router.core.Util
import com.haowanyou.router.pool.ProjectInfo
import com.haowanyou.router.pool.ProxyPool
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class RequestUtilTest {

    private val backend = EchoBackend()
    private val answers = mutableListOf<String>()

    @BeforeEach
    fun setUp() {
        ProxyPool.instance.projectInfo = ProjectInfo("game", "_s1", "ch9")
        DeviceInfo.instance.domain = backend.domain
    }

    @AfterEach
    fun tearDown() {
        // JUnit makes a new test instance for each test, so each test gets its own backend, and
        // this stops it.
        backend.close()
        ProxyPool.instance.projectInfo = ProjectInfo("", "", "")
        Util.setChannelComponent(null)
        DeviceInfo.instance.domain = ""
    }

    @Test
    fun `posts the params to the built url and hands the answer to the callback`() {
        RequestUtil.request("login", mapOf("account" to "ada", "password" to "s3cret")) { answers += it }

        // The echo answer is the method and path, a newline, then the form body, with keys in
        // mapOf insertion order.
        assertEquals(listOf("POST /game_s1/ch9/login\naccount=ada&password=s3cret"), answers)
        assertEquals("http://${backend.domain}/game_s1/ch9/login", RequestUtil.requestUrl)
    }

    @Test
    fun `only is_use_https exactly 1 selects https`() {
        // Nothing listens there, so no https handshake waits on the plain-http stand-in.
        val domain = closedDomain()
        DeviceInfo.instance.domain = domain
        // Only the exact string "1" gives https; "true", a missing key and a null component all
        // give http.
        val cases = listOf(
            ChannelComponent(mapOf("is_use_https" to "1")) to "https",
            ChannelComponent(mapOf("is_use_https" to "true")) to "http",
            ChannelComponent(emptyMap()) to "http",
            null to "http",
        )
        for ((component, scheme) in cases) {
            Util.setChannelComponent(component)
            RequestUtil.request("pay", emptyMap()) { }
            assertEquals("$scheme://$domain/game_s1/ch9/pay", RequestUtil.requestUrl)
        }
    }

    @Test
    fun `a failed send does not throw, skips the callback and keeps the url`() {
        val domain = closedDomain()
        DeviceInfo.instance.domain = domain

        RequestUtil.request("login", mapOf("account" to "ada")) { answers += it }

        // The refused connection skips the callback, but requestUrl is still set, so the URL is
        // recorded before the send.
        assertEquals(emptyList<String>(), answers)
        assertEquals("http://$domain/game_s1/ch9/login", RequestUtil.requestUrl)
    }

    /** Loopback and a port that was free a moment ago, where nothing listens. */
    private fun closedDomain() =
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { "${it.inetAddress.hostAddress}:${it.localPort}" }
}
