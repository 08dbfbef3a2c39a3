/*
 * RecyclerView view holder with a single protected constructor that supplies no item view.
 */
package gr.dorvovik.box.boxCode.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class ScheduleTutorialAdapter$ScheduleTutorialVH extends RecyclerView.ViewHolder {
    protected ScheduleTutorialAdapter$ScheduleTutorialVH() {
        super(null);
    }
}
