// Stand-in for the host app that embeds this library: starts the back-end stand-in, sets
// up the project, then sends one request. Arguments: <url> [key=value ...]
package example

import backend.EchoBackend
import com.haowanyou.router.core.ChannelComponent
import com.haowanyou.router.core.Util
import com.haowanyou.router.pool.ProjectInfo
import com.haowanyou.router.pool.ProxyPool
import sdk.oldproxy.request.DeviceInfo
import sdk.oldproxy.request.RequestUtil

fun main(args: Array<String>) {
    EchoBackend().use { backend ->
        ProxyPool.instance.projectInfo = ProjectInfo("demo", "_v1", "official")
        Util.setChannelComponent(ChannelComponent(mapOf("is_use_https" to "0")))
        DeviceInfo.instance.domain = backend.domain
        val params = args.drop(1).associate { it.substringBefore('=') to it.substringAfter('=') }
        RequestUtil.request(args[0], params) { println("back end answered:\n$it") }
        println("requestUrl: ${RequestUtil.requestUrl}")
    }
}
