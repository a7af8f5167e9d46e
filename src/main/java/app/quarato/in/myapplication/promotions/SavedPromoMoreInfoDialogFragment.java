/*
 * Shows a dialog with a saved coupon's code, expiry date and accounting details. newInstance turns
 * the Coupon into JSON with the shared Gson instance and stores it in the fragment arguments, and
 * onCreateDialog parses it back, so the fragment has to be created through newInstance.
 */
package app.quarato.in.myapplication.promotions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.promotions.Coupon;

public class SavedPromoMoreInfoDialogFragment extends DialogFragment {
    public static final String TAG = "SavedPromoDialog";

    private static final String PARAM_COUPON = "coupon";


    public static SavedPromoMoreInfoDialogFragment newInstance(Coupon coupon) {
        SavedPromoMoreInfoDialogFragment fragment = new SavedPromoMoreInfoDialogFragment();
        Bundle args = new Bundle();
        // Stored as a JSON string because the framework keeps the arguments and restores them when
        // the fragment is recreated.
        args.putString(PARAM_COUPON, GsonFactory.getInstance().toJson(coupon));
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.saved_promo_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        builder.setTitle(getString(R.string.saved_promo_dialog_title));

        TextView codeTv = (TextView) view.findViewById(R.id.code_tv);
        TextView expiryTv = (TextView) view.findViewById(R.id.expiry_tv);
        TextView detailsTv = (TextView) view.findViewById(R.id.details_tv);

        String couponStr = getArguments().getString(PARAM_COUPON);
        Coupon coupon = GsonFactory.getInstance().fromJson(couponStr, Coupon.class);

        codeTv.setText(coupon.getCode());
        expiryTv.setText(coupon.getExpiryDate());
        detailsTv.setText(coupon.couponAccounting);

        builder.setCancelable(true);

        view.findViewById(R.id.dismiss_dialog_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout's own button closes the dialog, since the builder is given no
                // buttons.
                getDialog().dismiss();
            }
        });

        return builder.create();
    }
}
