// Stand-in for the outside logger library: keeps the debug flag that RequestUtil sets.
package com.friendtimes.ft_logger

object LogProxy {

    private var debugMode = false

    fun setDebugMode(debugMode: Boolean) {
        this.debugMode = debugMode
    }
}
