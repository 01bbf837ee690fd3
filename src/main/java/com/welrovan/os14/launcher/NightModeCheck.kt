package com.welrovan.os14.launcher

import android.content.res.Resources

class NightModeCheck : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val resources = value as Resources
        // True only for night-yes; undefined and not-night both give false.
        return (resources.configuration.uiMode and 48) == 32
    }
}
