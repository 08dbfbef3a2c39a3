package gr.dorvovik.box.boxCode.helpers

import com.huawei.agconnect.crash.AGConnectCrash

class CrashlyticsHandler(val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler) : Thread.UncaughtExceptionHandler {

    val runtime by lazy {
        Runtime.getRuntime()
    }

    /**
     * Records memory figures before handing the crash on, so they are attached to the same report.
     */
    override fun uncaughtException(thread: Thread?, ex: Throwable?) {

        val maxMemory = runtime.maxMemory()
        val freeMemory = runtime.freeMemory()
        // The heap the VM has claimed minus its free part; availableMemory is the headroom left up
        // to the limit, e.g. 512 MB max minus 300 MB used gives 212 MB.
        val usedMemory = runtime.totalMemory() - freeMemory
        val availableMemory = maxMemory - usedMemory
        //when ever the application crashes a personalized custom key-value pair
        //is added to the crash report which ultimately gets added to the crash report json
        AGConnectCrash.getInstance().setCustomKey(
            "used_memory", usedMemory
        )
        AGConnectCrash.getInstance().setCustomKey(
            "available_memory", availableMemory
        )

        //call the default handler
        defaultUncaughtExceptionHandler.uncaughtException(thread, ex)
    }
}
