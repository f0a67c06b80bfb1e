// Stand-in for the outside router library: holds the project info that the host sets.
package com.haowanyou.router.pool

class ProxyPool {

    var projectInfo = ProjectInfo("", "", "")

    companion object {
        val instance = ProxyPool()
    }
}

class ProjectInfo(val appTitle: String, val extraSign: String, val channel: String)
