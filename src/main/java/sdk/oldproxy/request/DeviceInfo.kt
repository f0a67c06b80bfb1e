package sdk.oldproxy.request

class DeviceInfo {

    /** The back end's host, with its port where it has one; set by the host app. */
    var domain = ""

    companion object {
        val instance = DeviceInfo()
    }
}
