/*
 * Holds the labels and the chosen position, and rebinds only the rows whose checked state changes.
 * Each bound row sends taps on its container and on its radio button to select. select records the
 * new position, refreshes the old and new rows, and then tells the listener. The labels list is
 * kept as given, not copied, so it must not change without a matching notify call.
 */
package gr.dorvovik.id.sdk.ui.component.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import gr.dorvovik.id.sdk.databinding.SdkRowRecoverAccountBinding;

/**
 * Single-choice list of labels, one radio row (sdk_row_recover_account) each. The listener hears
 * the chosen position; nothing is chosen at first.
 */
public class RadioRowAdapter extends RecyclerView.Adapter<RadioRowAdapter.RowHolder> {

    public interface OnRowSelectedListener {
        void onRowSelected(int position);
    }

    private final List<String> labels;
    private final OnRowSelectedListener listener;
    /**
     * NO_POSITION (-1) means no row is chosen, and getSelectedPosition returns it until the first
     * tap.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public RadioRowAdapter(List<String> labels, OnRowSelectedListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.labels = labels == null ? new ArrayList<>() : labels;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(SdkRowRecoverAccountBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.binding.radioButton.setText(labels.get(position));
        // Checked state comes only from selectedPosition, and the rebind overrides any toggle the
        // RadioButton made on its own when tapped.
        holder.binding.radioButton.setChecked(position == selectedPosition);
        // The last row has no separator under it.
        holder.binding.bottomSeparator.setVisibility(position == labels.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // The position is read at tap time rather than captured at bind time, because rows can
        // move after binding; a row being removed reports NO_POSITION.
        View.OnClickListener select = v -> select(holder.getBindingAdapterPosition());
        holder.binding.container.setOnClickListener(select);
        // The radio button handles its own taps and does not pass them to the container, so it
        // needs the listener too.
        holder.binding.radioButton.setOnClickListener(select);
    }

    private void select(int position) {
        // Taps on a row that has no adapter position are ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        // Only the old and new rows rebind, so moving from row 0 to row 2 refreshes rows 0 and 2
        // and unchecks row 0. On the first choice there is no old row to refresh.
        if (previous != RecyclerView.NO_POSITION) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
        // Tapping the row that is already chosen reports it to the listener again, and a null
        // listener just skips the report.
        if (listener != null) {
            listener.onRowSelected(position);
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final SdkRowRecoverAccountBinding binding;

        RowHolder(SdkRowRecoverAccountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
