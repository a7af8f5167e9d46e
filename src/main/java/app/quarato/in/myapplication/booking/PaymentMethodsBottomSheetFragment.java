/*
 * Shows a titled list of payment methods in a bottom sheet that opens fully expanded, and reports
 * the chosen method to a caller-supplied listener. getInstance stores the title, and the methods
 * serialized to JSON, in the fragment arguments and keeps the listener in a field. onCreateView
 * reads the arguments back and builds the list; a tap dismisses the sheet before the listener is
 * called.
 */
package app.quarato.in.myapplication.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.adapter.PaymentMethodAdapter;
import app.quarato.in.myapplication.R;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.payments.PaymentMethod;
import app.quarato.in.v2.utils.Utils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PaymentMethodsBottomSheetFragment extends BottomSheetDialogFragment {

    public static final String KEY_TITLE = "key_title";
    public static final String KEY_PAYMENT_METHODS = "key_payment_methods";

    private PaymentMethodClickListener paymentMethodClickListener;

    /**
     * The listener lives only in a field, not in the arguments, so an instance the system
     * recreates from its arguments has no listener; the click handler checks for null.
     */
    public static PaymentMethodsBottomSheetFragment getInstance(String title, List<PaymentMethod> paymentMethods,
                                                                PaymentMethodClickListener clickListener){
        PaymentMethodsBottomSheetFragment fragment = new PaymentMethodsBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_PAYMENT_METHODS, GsonFactory.getInstance().toJson(paymentMethods));
        fragment.paymentMethodClickListener = clickListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.bottom_sheet_payment_methods, container, false);
        // Posted so it runs after the view is attached to its bottom-sheet parent, making the
        // sheet open fully instead of at its collapsed height.
        contentView.post(() -> BottomSheetBehavior.from((View) contentView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED));
        TextView titleText = (TextView) contentView.findViewById(R.id.bs_payment_methods_title);
        RecyclerView list = (RecyclerView) contentView.findViewById(R.id.bs_payment_methods_list);
        String title = getArguments().getString(KEY_TITLE, "");
        String paymentMethodsJson = getArguments().getString(KEY_PAYMENT_METHODS);
        // Passes 4 and length minus 5 to makeTextBold as the bold bounds; for example, a
        // 20-character title gives 4 and 15.
        titleText.setText(Utils.makeTextBold(title, 4, title.length() - 5));
        if(paymentMethodsJson != null) {
            List<PaymentMethod> paymentMethods = GsonFactory.getInstance().
                    fromJson(paymentMethodsJson, new TypeToken<List<PaymentMethod>>() {
                    }.getType());

            // When the JSON is missing or the list is empty, no adapter is set and the list stays
            // blank.
            if(paymentMethods.size() > 0){
                list.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                RecyclerView.LayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setAutoMeasureEnabled(true);
                list.setLayoutManager(llm);
                list.setAdapter(new PaymentMethodAdapter(paymentMethods, (paymentMethod, position) -> {
                    // Dismisses first, so the listener runs while the sheet is already closing.
                    dismiss();
                    if (paymentMethodClickListener != null) {
                        paymentMethodClickListener.onPaymentMethodClick(paymentMethod, position);
                    }
                }));
            }
        }
        return contentView;
    }

    public interface PaymentMethodClickListener {
        void onPaymentMethodClick(PaymentMethod paymentMethod, int position);
    }
}
