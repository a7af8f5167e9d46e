/*
 * Fills the four workflow step rows inside an already inflated intro view, giving each row a
 * string resource and an icon. Rows 1 and 3 use the left-side text and icon ids, and rows 2 and 4
 * use the right-side ones, so the steps alternate sides. Only step 2 formats the office landmark
 * name into its text.
 */
package app.quarato.in.myapplication.autobooking.helpers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.quarato.in.myapplication.R;

public class IntroViewHelper {

    /**
     * The view must contain all four item ids, and each item must contain its matching left or
     * right children. Otherwise findViewById returns null and the following call throws a
     * NullPointerException.
     */
    public void configureView(Context context, View view, String officeLandmarkName) {
        // 1
        View item1 = view.findViewById(R.id.ab_intro_workflow_item_1);
        TextView itemText1 = item1.findViewById(R.id.item_ab_workflow_left_text);
        itemText1.setText(R.string.ab_intro_workflow_step_1);
        ImageView itemImage1 = item1.findViewById(R.id.item_ab_workflow_left_icon);
        itemImage1.setImageResource(R.drawable.ic_ab_workflow_1);

        // 2
        View item2 = view.findViewById(R.id.ab_intro_workflow_item_2);
        TextView itemText2 = item2.findViewById(R.id.item_ab_workflow_right_text);
        // The landmark name is passed as a format argument, so it fills the placeholder in the
        // step 2 string.
        itemText2.setText(context.getResources().getString(R.string.ab_intro_workflow_step_2, officeLandmarkName));
        ImageView itemImage2 = item2.findViewById(R.id.item_ab_workflow_right_icon);
        itemImage2.setImageResource(R.drawable.ic_ab_workflow_2);

        // 3
        View item3 = view.findViewById(R.id.ab_intro_workflow_item_3);
        TextView itemText3 = item3.findViewById(R.id.item_ab_workflow_left_text);
        itemText3.setText(R.string.ab_intro_workflow_step_3);
        ImageView itemImage3 = item3.findViewById(R.id.item_ab_workflow_left_icon);
        itemImage3.setImageResource(R.drawable.ic_ab_workflow_3);

        // 4
        View item4 = view.findViewById(R.id.ab_intro_workflow_item_4);
        // Step 4 again uses the right-side ids, matching step 2.
        TextView itemText4 = item4.findViewById(R.id.item_ab_workflow_right_text);
        itemText4.setText(R.string.ab_intro_workflow_step_4);
        ImageView itemImage4 = item4.findViewById(R.id.item_ab_workflow_right_icon);
        itemImage4.setImageResource(R.drawable.ic_ab_workflow_4);

    }
}
