/*
 * On init, this module lifecycle hook stores the sub-module context in a static field and passes
 * its context and config to the registered ShareService.
 */
package com.bytedance.ttgame.module.share

import com.bytedance.ttgame.framework.module.spi.ModuleLifecycle
import com.bytedance.ttgame.framework.module.spi.ModuleManager
import com.bytedance.ttgame.framework.module.spi.SubModuleContext
import com.bytedance.ttgame.module.share.api.IShareService

class Lifecycle : ModuleLifecycle {

    companion object {
        @JvmField
        var moduleContext: SubModuleContext? = null
    }

    override fun onInit(subModuleContext: SubModuleContext) {
        moduleContext = subModuleContext
        (ModuleManager.getService(IShareService::class.java) as ShareService).onInit(subModuleContext.context, subModuleContext.config)
    }
}
