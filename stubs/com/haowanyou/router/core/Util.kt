// Stand-in for the outside router library: holds the channel component that the host sets.
package com.haowanyou.router.core

object Util {

    private var channelComponent: ChannelComponent? = null

    fun setChannelComponent(component: ChannelComponent?) {
        channelComponent = component
    }

    fun getChannelComponent() = channelComponent
}

class ChannelComponent(private val params: Map<String, String>) {

    fun getComponentParams(key: String) = params[key]
}
