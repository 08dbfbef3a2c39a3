package gr.dorvovik.box.boxCode.models

import java.util.Comparator

// Orders modals by descending priority of their type
class MainViewModalsPresenterShowNextModalLambdaLambdaInlinedSortedByDescendingClosure9x8x1<T>: Comparator<Modal> {
    override fun compare(o1: Modal, o2: Modal): Int {
        // The arguments are swapped to get descending order: priorities 1 and 3 give 3 first. A
        // null priority sorts last.
        return compareValues(o2.type?.priority, o1.type?.priority)
    }
}
