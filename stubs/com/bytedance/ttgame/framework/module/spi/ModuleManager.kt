// Stand-in for the host SDK's service registry: modules register their services, callers fetch them by interface.
package com.bytedance.ttgame.framework.module.spi

object ModuleManager {
    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> registerService(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    fun <T> getService(type: Class<T>): T? = type.cast(services[type])
}
