// Stand-in for the outside HTTP library's callback: receives the response body.
package com.friendtimes.http.callback

fun interface StringCallback {
    fun onResponse(response: String)
}
