/*
 * Wraps Realm access: each helper gets a plain or encrypted realm from RealmHelper.sharedInstance,
 * runs the caller's lambda and reports any Exception through DSQApplication.LogNonFatalIssue. The
 * use* and executeTransaction helpers rethrow after logging, so callers still see the failure and
 * receive the lambda's value on success. The Safe, Async and withLoggerRealm variants log and
 * swallow errors. Write helpers give the lambda the MutableRealm of a single transaction.
 */
package gr.dorvovik.box.boxCode.helpers.realm

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.valdato.kmmsharedmodule.db.RealmHelper

import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm

/**
 * Returns whatever the task returns, and the realm is not closed here.
 */
fun <T> useEncryptedRealm(task: (Realm) -> T): T {
    val realm = RealmHelper.sharedInstance.getEncryptedRealm()
    try {
        return task(realm)
    } catch (exception: Exception) {
        DSQApplication.LogNonFatalIssue("useEncryptedRealm",exception)
        throw exception
    }
}

fun <T> useEncryptedRealmWithTransaction(task: (MutableRealm) -> T): T {
    val realm = RealmHelper.sharedInstance.getEncryptedRealm()
    try {
        // writeBlocking blocks the calling thread until the transaction ends and passes back the
        // task's result.
        return realm.writeBlocking {
            task(this)
        }
    } catch (exception: Exception) {
        // The rethrow on the next line is caught by the inner catch, so one failure is logged
        // twice, as useEncryptedRealmWithTransaction and then as useEncryptedRealm, before it
        // reaches the caller.
        try {
            DSQApplication.LogNonFatalIssue("useEncryptedRealmWithTransaction", exception)
            throw exception
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("useEncryptedRealm",e)
            throw e
        }
    }
}



fun <T> useRealm(task: (Realm) -> T): T {
    val realm = RealmHelper.sharedInstance.getRealm()
    try {
        return task(realm)
    } catch (exception: Exception) {
        DSQApplication.LogNonFatalIssue("useRealm",exception)
        throw exception
    }
}

fun <T> useRealmWithTransaction(task: (MutableRealm) -> T): T {
    val realm = RealmHelper.sharedInstance.getRealm()
    try {
        return realm.writeBlocking {
            task(this)
        }
    } catch (exception: Exception) {
        DSQApplication.LogNonFatalIssue("useRealm",exception)
        throw exception
    }
}

/**
 * The caller supplies the realm and the task runs with the MutableRealm as its receiver, returning
 * nothing.
 */
fun Realm.executeTransaction(task: (MutableRealm.() -> Unit)) {
    try {
        this.writeBlocking {
            task(this)
        }
    } catch (exception: Exception) {
        DSQApplication.LogNonFatalIssue("executeTransaction",exception)
        throw exception
    }
}


// Errors from the task or the transaction are logged and not rethrown.
fun Realm.executeSafeTransaction(task: (MutableRealm) -> Unit) {
    try {
        this.writeBlocking {
            // Catching here lets writeBlocking finish normally, so changes the task made before
            // throwing are still committed, while the outer catch covers failures of the
            // transaction itself.
            try {
                task(this)
            } catch (exception: Exception) {
                DSQApplication.LogNonFatalIssue("executeSafeTransaction inside",exception)
            }
        }
    } catch (exception: Exception) {
        DSQApplication.LogNonFatalIssue("executeSafeTransaction",exception)
    }
}


/**
 * All exceptions are caught inside the block given to runOnIOThread, so none reach the caller.
 */
fun Realm.executeAsyncSafeTransaction(task: (MutableRealm) -> Unit) {
    runOnIOThread {
        try {
            this@executeAsyncSafeTransaction.write {
                try {
                    task(this)
                } catch (exception: Exception) {
                    DSQApplication.LogNonFatalIssue("executeSafeTransaction inside",exception)
                }
            }
        } catch (exception: Exception) {
            DSQApplication.LogNonFatalIssue("executeSafeTransaction",exception)
        }
    }
}


fun useRealmWithTransactionAsync(task: (MutableRealm) -> Unit) {
    runOnIOThread {
        try {
            val realm = RealmHelper.sharedInstance.getRealm()
            try {
                // This returns the transaction result from the runOnIOThread block, not to this
                // function's caller.
                return@runOnIOThread realm.writeBlocking {
                    try {
                        task(this)
                    } catch (exception: Exception) {
                        DSQApplication.LogNonFatalIssue("executeSafeTransaction inside",exception)
                    }
                }
            } catch (exception: Exception) {
                DSQApplication.LogNonFatalIssue("useRealm",exception)
                // The outer catch takes this rethrow, so a failed transaction is logged as
                // useRealm and then as executeSafeTransaction, and goes no further.
                throw exception
            }
        } catch (exception: Exception) {
            DSQApplication.LogNonFatalIssue("executeSafeTransaction",exception)
        }
    }
}

fun withLoggerRealm(message: String? = null, task: () -> Unit) {
    try {
        task.invoke()
    } catch (exception: Exception) {
        // A null message becomes the tag "null" through toString, and the caller carries on after
        // the exception is logged.
        DSQApplication.LogNonFatalIssue(message.toString(), exception)
    }
}
