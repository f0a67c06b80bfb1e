// Stand-in for the outside HTTP library: sends a request with the JDK's HttpURLConnection.
package com.friendtimes.http

import com.friendtimes.http.callback.StringCallback
import com.friendtimes.http.config.HttpMethod
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URLEncoder

object HttpUtility {

    fun getInstance() = this

    /** Sends [params] form-encoded (UTF-8) and hands the response body to [callback]; throws on failure. */
    fun execute(method: HttpMethod, url: String, params: Map<String, String>, callback: StringCallback) {
        val body = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, Charsets.UTF_8) + "=" + URLEncoder.encode(it.value, Charsets.UTF_8)
        }
        val connection = URI(url).toURL().openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method.name
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val status = connection.responseCode
            if (status >= 400) throw IOException("HTTP $status from $url")
            callback.onResponse(connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
        } finally {
            connection.disconnect()
        }
    }
}
