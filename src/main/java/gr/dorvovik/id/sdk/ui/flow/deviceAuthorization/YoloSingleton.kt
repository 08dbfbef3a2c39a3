/*
 * Keeps one lazily created, process-wide instance holding a nullable yolo string that callers set
 * and read.
 */
package gr.dorvovik.id.sdk.ui.flow.deviceAuthorization

class YoloSingleton {
    var yolo: String? = null

    companion object {
        private var yoloSingleton: YoloSingleton? = null

        fun getInstance(): YoloSingleton {
            if (yoloSingleton == null) {
                yoloSingleton = YoloSingleton()
            }

            return yoloSingleton!!
        }
    }
}
