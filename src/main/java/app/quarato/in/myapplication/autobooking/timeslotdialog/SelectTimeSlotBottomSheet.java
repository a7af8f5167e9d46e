package app.quarato.in.myapplication.autobooking.timeslotdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quarato.in.myapplication.autobooking.adapter.SlotAdapter;
import app.quarato.in.myapplication.autobooking.adapter.SlotRecyclerViewHelper;
import app.quarato.in.myapplication.autobooking.adapter.base.Slot;
import app.quarato.in.myapplication.databinding.LayoutSelectSlotBottomsheetBinding;
import app.quarato.in.ui.RoundedBottomSheetDialogFragment;

import java.util.List;

/**
 * Bottom sheet listing time slots under a title. An accepted click closes it; a rejected click
 * puts the selection back.
 */
public class SelectTimeSlotBottomSheet extends RoundedBottomSheetDialogFragment {

    public interface OnClickTimeSlotListener {
        boolean onClickTimeSlot(Slot slot, int position);
    }

    private List<Slot> slotList;
    private int selectedPosition;
    private String title;
    private OnClickTimeSlotListener listener;
    private LayoutSelectSlotBottomsheetBinding binding;

    public void configure(List<Slot> slotList, int selectedPosition, String title, OnClickTimeSlotListener listener) {
        this.slotList = slotList;
        this.selectedPosition = selectedPosition;
        this.title = title;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LayoutSelectSlotBottomsheetBinding.inflate(inflater, container, false);
        binding.slotsTitle.setText(title);
        binding.slotsNotification.setVisibility(View.GONE);
        SlotRecyclerViewHelper.customiseRecyclerView(getContext(), binding.slotsList, newAdapter());
        return binding.getRoot();
    }

    private SlotAdapter newAdapter() {
        return new SlotAdapter(slotList, (slot, position) -> {
            if (listener == null || listener.onClickTimeSlot(slot, position)) {
                selectedPosition = position;
                dismiss();
            } else {
                binding.slotsList.setAdapter(newAdapter());
            }
        }, selectedPosition, true, false);
    }
}
