/*
 * A process-wide holder that the host fills through init and from which shared code reads the
 * host's callbacks.
 */
package gr.valdato.kmmsharedmodule.base

import gr.valdato.kmmsharedmodule.base.interfaces.IFirebaseCommunication
import gr.valdato.kmmsharedmodule.base.interfaces.ISharedPrefsCommunication

/**
 * The bridge from the shared module to its host: the host calls init once at start with its environment and
 * the platform callbacks (session, analytics, logging, preferences, fallback configuration).
 */
object KmmCommunication {

    /**
     * lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var environment: Environment

    /**
     * The property's JVM getter would be getInterface(), the same signature as the function below,
     * so it is renamed.
     */
    @get:JvmName("interfaceInstance")
    var `interface`: IKmmCommunication? = null
        private set

    var firebaseCommunication: IFirebaseCommunication? = null
        private set

    var logger: ILoggerCommunication? = null
        private set

    var sharedPrefs: ISharedPrefsCommunication? = null
        private set

    var backupCommunication: IBackupCommunication? = null
        private set

    /**
     * Each call overwrites every field. A callback left out is reset to null, so a second call
     * must pass all of them again.
     */
    fun init(
        environment: Environment,
        communicationInstance: IKmmCommunication?,
        firebaseCommunication: IFirebaseCommunication? = null,
        loggerCommunication: ILoggerCommunication? = null,
        sharedPrefsCommunication: ISharedPrefsCommunication? = null,
        backupCommunication: IBackupCommunication? = null
    ) {
        this.environment = environment
        this.`interface` = communicationInstance
        this.firebaseCommunication = firebaseCommunication
        this.logger = loggerCommunication
        this.sharedPrefs = sharedPrefsCommunication
        this.backupCommunication = backupCommunication
    }

    fun getInterface(): IKmmCommunication? = `interface`
}
