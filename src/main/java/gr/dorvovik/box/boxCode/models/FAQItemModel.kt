/*
 * Models an FAQ section whose getters keep only content tagged "android": the first matching
 * description and a new list of matching questions.
 */
package gr.dorvovik.box.boxCode.models

class FAQItemModel {
    var dynamicDescriptions: ArrayList<DynamicDescriptionModel>? = null

    var title: String? = null

    var questions: ArrayList<FAQSimpleItemModel>? = null

    val dynamicDescription: String?
        get() = try {
            // Entries whose platforms list is null never match, and when nothing matches the
            // result is null.
            dynamicDescriptions?.firstOrNull { desc ->
                desc.platforms?.contains("android") == true
            }?.content
        } catch (e: Exception) {
            null
        }

    val questionsList: ArrayList<FAQSimpleItemModel>
        get() {
            questions?.let {
                return ArrayList(it.filter { faqQuestion ->
                    faqQuestion.platforms?.contains("android") == true
                })
            }
            // A null questions list yields an empty list, never null.
            return ArrayList()
        }
}
