// Stand-in for the app's start of its outside SDKs once the privacy agreement is accepted
// (analytics, ads, WeChat), none of which can be had here. Only DoKit's utilities, a real library
// that DeviceIdProvider's preferences use, are started.
package unnamed

import android.app.Application
import com.didichuxing.doraemonkit.util.Utils

class AppInitializer private constructor() {

    fun init(application: Application) {
        Utils.init(application)
    }

    companion object {
        private val instance = AppInitializer()

        fun get(): AppInitializer = instance
    }
}
