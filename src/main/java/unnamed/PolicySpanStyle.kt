/*
 * Styles a link span. It uses a fixed color when VersionConfig.isEnabled() returns true and the
 * app's colorPrimary resource otherwise. A click opens the policy page through
 * OpenPolicyPageActionA.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import com.csxc.safeweather.R

class PolicySpanStyle(
    private val activity: Activity
) : Function1<SpanScope, Unit> {
    private fun applyStyle(span: SpanScope) {
        span.color(
            if (VersionConfig.isEnabled()) Color.parseColor("#2EBFFF")
            else activity.resources.getColor(R.color.colorPrimary)
        )
        span.onClick(OpenPolicyPageActionA(activity))
    }

    override fun invoke(span: SpanScope) {
        applyStyle(span)
    }
}
