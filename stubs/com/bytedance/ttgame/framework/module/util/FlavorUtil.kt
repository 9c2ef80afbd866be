// Stand-in for the host SDK's build-flavor helpers; the flavor is a setting of this stand-in.
package com.bytedance.ttgame.framework.module.util

var flavor: String = "i18n"

fun isCnFlavor(): Boolean = flavor == "cn"

fun isI18nFlavor(): Boolean = flavor == "i18n"
