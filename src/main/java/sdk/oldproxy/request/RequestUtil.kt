/*
 * Builds a URL from channel, project and device settings, posts params there and hands the
 * response to the callback; the last URL stays in requestUrl.
 */
package sdk.oldproxy.request

import com.friendtimes.ft_logger.LogProxy
import com.friendtimes.http.HttpUtility
import com.friendtimes.http.callback.StringCallback
import com.friendtimes.http.config.HttpMethod
import com.haowanyou.router.core.Util
import com.haowanyou.router.pool.ProxyPool

object RequestUtil {

    var requestUrl = ""
        private set

    fun request(url: String,
                params: Map<String, String>,
                callback: StringCallback) {
        try {
            LogProxy.setDebugMode(true)
            // HTTPS only when the param is exactly "1"; a null component means HTTP.
            val useHttps = "1" == Util.getChannelComponent()?.getComponentParams("is_use_https")
            val info = ProxyPool.instance.projectInfo
            requestUrl =
                    "${if (useHttps) "https" else "http"}://${DeviceInfo.instance.domain}/${info.appTitle + info.extraSign}/${info.channel}/$url"
            HttpUtility.getInstance().execute(HttpMethod.POST, requestUrl, params, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
