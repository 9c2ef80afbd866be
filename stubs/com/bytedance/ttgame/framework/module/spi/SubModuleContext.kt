// Stand-in for the host SDK's module context: the application context and the SDK config.
package com.bytedance.ttgame.framework.module.spi

import android.content.Context
import com.bytedance.ttgame.core.SdkConfig

class SubModuleContext(val context: Context, val config: SdkConfig)
