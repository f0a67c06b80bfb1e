// Stand-in for the outside HTTP library's request methods.
package com.friendtimes.http.config

enum class HttpMethod { POST }
