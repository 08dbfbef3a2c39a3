/*
 * Throwable that carries a BaseErrorModel, which may be null.
 */
package gr.dorvovik.box.boxCode.exception

import gr.dorvovik.box.boxCode.dataLayer.models.domainModels.BaseErrorModel

class WaveResponseThrowable(val errorModel: BaseErrorModel?) : Throwable()
