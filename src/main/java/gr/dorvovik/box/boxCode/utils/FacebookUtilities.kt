/*
 * Sends analytics events through the Facebook SDK's AppEventsLogger, which it creates from the
 * application context on every call. Every method silently does nothing when DSQApplication has no
 * context. The optional valueToSum decides which logEvent overload is used, and ParameterNames
 * holds the bundle keys callers put in the parameters.
 */
package gr.dorvovik.box.boxCode.utils

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import gr.dorvovik.box.DSQApplication
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class FacebookUtilities {

    /**
     * These are constant parameter keys for the Bundle passed to the log methods.
     */
    public object ParameterNames {
        const val currency = "fb_currency"
        const val content = "fb_content"
        const val shop = "shop"
    }

    companion object {

        /**
         * When valueToSum is null, the event is logged without a value and is not logged as zero.
         */
        public fun log(name: String, valueToSum: Double? = null, parameters: Bundle = Bundle()) {
            if (DSQApplication.getContext() == null) return
            val logger = AppEventsLogger.newLogger(DSQApplication.getContext())
            if(valueToSum!=null)
                logger.logEvent(name, valueToSum, parameters)
            else
                logger.logEvent(name, parameters)

        }
        /**
         * Same as log, but a null parameters bundle is replaced with an empty one.
         */
        public fun logCustomEvent(name: String, valueToSum: Double? = null, parameters: Bundle?) {
            if (DSQApplication.getContext() == null) return
            val params=parameters?: Bundle()
            val logger = AppEventsLogger.newLogger(DSQApplication.getContext())
            if(valueToSum!=null)
                logger.logEvent(name, valueToSum, params)
            else
                logger.logEvent(name, params)

        }
        /**
         * Nothing is logged when valueToSum is null.
         */
        public fun logPurchase(valueToSum: Double?=null, parameters: Bundle = Bundle()) {
                if (DSQApplication.getContext() == null) return


            val logger = AppEventsLogger.newLogger(DSQApplication.getContext())
            if(valueToSum!=null) {
                try {
                    // The BigDecimal is built from the Double's string form, so 0.1 is sent as 0.1
                    // and not as its long binary expansion. The currency is the one
                    // Currency.getInstance returns for Locale.GERMANY. Any exception is reported
                    // as non-fatal and not rethrown.
                    logger.logPurchase(
                        BigDecimal(valueToSum.toString()),
                        Currency.getInstance(Locale.GERMANY),
                        parameters
                    );
                }catch ( e: Exception){
                    DSQApplication.LogNonFatalIssue("logPurchaseError", e)
                }

            }
        }
    }

}
