/*
 * Shows a bottom sheet that lists booking options and reports the chosen one through a listener.
 * newInstance writes the options as JSON into the fragment arguments, together with an optional
 * title and subtitle, and onCreateView parses them back and binds the list. The listener is stored
 * only in a field, not in the arguments, so a fragment recreated by the system has none. A tap
 * forwards the option and the list size, then dismisses the sheet.
 */
package app.quarato.in.myapplication.booking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarato.in.myapplication.R;
import app.quarato.in.v2.helpers.GsonFactory;
import app.quarato.in.v2.models.booking.BookingOptionDTO;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BookingOptionsBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Public key for the JSON array of options stored in the arguments.
     */
    public static final String KEY_BOOKING_OPTIONS_LIST = "key_booking_options_list";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_SUBTITLE = "key_subtitle";
    private BookingOptionClickListener bookingOptionClickListener;

    public static BookingOptionsBottomSheetFragment newInstance(List<BookingOptionDTO> bookingOptionDTOList,
                                                                String title,
                                                                String subtitle,
                                                                BookingOptionClickListener bookingOptionClickListener) {
        BookingOptionsBottomSheetFragment bookingOptionsBottomSheetFragment = new BookingOptionsBottomSheetFragment();
        Bundle bundle = new Bundle();
        String optionList = GsonFactory.getInstance().toJson(bookingOptionDTOList);
        bundle.putString(KEY_BOOKING_OPTIONS_LIST, optionList);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_SUBTITLE, subtitle);
        bookingOptionsBottomSheetFragment.bookingOptionClickListener = bookingOptionClickListener;
        bookingOptionsBottomSheetFragment.setArguments(bundle);

        return bookingOptionsBottomSheetFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String bookingOptionString = null;
        String title = null;
        String subTitle = null;
        if (getArguments() != null) {
            // Missing arguments leave all three values null, which gives an empty list and no
            // title.
            bookingOptionString = getArguments().getString(KEY_BOOKING_OPTIONS_LIST, null);
            title = getArguments().getString(KEY_TITLE, null);
            subTitle = getArguments().getString(KEY_SUBTITLE, null);
        }
        List<BookingOptionDTO> bookingOptionDTOList = new ArrayList<>();
        if (bookingOptionString != null) {
             bookingOptionDTOList = GsonFactory.getInstance().fromJson(bookingOptionString, new TypeToken<List<BookingOptionDTO>>(){}.getType());
        }

        View view = inflater.inflate(R.layout.layout_part_booking_option, container, false);
        // With no options, nothing is bound and the inflated layout is returned unchanged.
        if(bookingOptionDTOList.size()>0){
            int size = bookingOptionDTOList.size();
            TextView textTitle = view.findViewById(R.id.booking_option_title);
            if(!TextUtils.isEmpty(title)){
                textTitle.setText(title);
            }else{
                // Without a title, the title view is hidden and the parent background is set to a
                // transparent color.
                textTitle.setVisibility(View.GONE);
                view.findViewById(R.id.parent).setBackgroundColor(getResources().getColor(com.google.android.material.R.color.mtrl_btn_transparent_bg_color));
            }
            TextView subTitleTxt = view.findViewById(R.id.subTitle);
            if(!TextUtils.isEmpty(subTitle)){
                subTitleTxt.setText(subTitle);
                subTitleTxt.setVisibility(View.VISIBLE);
            }else{
                subTitleTxt.setVisibility(View.GONE);
            }

            RecyclerView recyclerView = view.findViewById(R.id.booking_option_list);
            // The callback passes the total option count captured as size, not the tapped
            // position; for example, tapping the second of three options passes 3.
            BookingOptionsPartPaymentAdapter bookingOptionsPartPaymentAdapter = new BookingOptionsPartPaymentAdapter(bookingOptionDTOList, (bookingOptionDTO, position) -> {
                // The null check covers a recreated fragment whose listener field was never set;
                // the sheet still dismisses.
                if(bookingOptionClickListener !=null){
                    bookingOptionClickListener.onBookingOptionClick(bookingOptionDTO,size);
                }
                this.dismiss();
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(bookingOptionsPartPaymentAdapter);
        }
        return view;
    }

    public interface BookingOptionClickListener {
        void onBookingOptionClick(BookingOptionDTO bookingOptionDTO, int size);
    }
}
