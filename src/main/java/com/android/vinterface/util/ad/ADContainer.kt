/*
 * Wraps an AdHostView; both methods delegate straight to the wrapped host.
 */
package com.android.vinterface.util.ad

import ad.base.AdHostView
import android.app.Activity
import android.view.View

class ADContainer(var container: AdHostView) {

    fun addADView(view: View, type: String) {
        container.addView(view, type)
    }

    fun getActivity(): Activity {
        return container.activity
    }
}
