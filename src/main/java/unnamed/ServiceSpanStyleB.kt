/*
 * Colors a span with the app's colorPrimary resource, with no fixed-color branch. A click opens
 * the service page through OpenServicePageActionC from the host.
 */
package unnamed

import com.csxc.safeweather.R
import com.jallenia.weather.AdActivityHost

class ServiceSpanStyleB(
    private val host: AdActivityHost<*, *>
) : Function1<SpanScope, Unit> {
    private fun applyStyle(span: SpanScope) {
        span.color(host.resources.getColor(R.color.colorPrimary))
        span.onClick(OpenServicePageActionC(host))
    }

    override fun invoke(span: SpanScope) {
        applyStyle(span)
    }
}
