// Stand-in for the app's start of its outside SDKs once the privacy agreement is accepted
// (analytics, ads, WeChat), none of which can be had here: there is nothing to start.
package unnamed

import android.app.Application

class AppInitializer private constructor() {

    fun init(application: Application) {}

    companion object {
        private val instance = AppInitializer()

        fun get(): AppInitializer = instance
    }
}
