// Stand-in for the host SDK's module lifecycle: the host calls onInit of each module first.
package com.bytedance.ttgame.framework.module.spi

interface ModuleLifecycle {
    fun onInit(subModuleContext: SubModuleContext)
}
