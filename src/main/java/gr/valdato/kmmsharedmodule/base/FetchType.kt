package gr.valdato.kmmsharedmodule.base

/*
Helper Enum class used for the representation of different fetching types
*/
enum class FetchType(){
    /**
     * REMOTE and LOCAL are the only two sources a fetch can name.
     */
    REMOTE,
    LOCAL
}
