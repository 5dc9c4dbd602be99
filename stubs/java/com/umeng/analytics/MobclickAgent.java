// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which is not served on Maven
// Central and reports to an outside service: it records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
