/*
 * Holds typed references to the views of the content_stop_landmarks layout, so callers reach them
 * without repeated lookups. Instances come only from inflate or bind: inflate builds the view tree
 * from the layout resource and hands its root to bind. bind resolves each child id and passes all
 * the views to the private constructor. If any expected child is absent, bind throws instead of
 * returning a partly filled object, so every public field is non-null once an instance exists. The
 * root must be a ConstraintLayout, and it is exposed both through getRoot and as
 * stopLandmarksParent.
 */
package app.quarato.in.myapplication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quarato.in.myapplication.R;

import com.synnapps.carouselview.CarouselView;

/**
 * Every field is final and is assigned once in the constructor, which only bind calls, so a
 * binding never changes which views it points to.
 */
public final class ContentStopLandmarksBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; it is the same object that bind also stores
     * in stopLandmarksParent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View stopLandmarksBottomLine;

    @NonNull
    public final ConstraintLayout stopLandmarksDetailsParent;

    @NonNull
    public final TextView stopLandmarksDistanceText;

    /**
     * The layout element with this id must be a CarouselView or a subclass of it; otherwise
     * assigning the lookup result in bind fails with ClassCastException.
     */
    @NonNull
    public final CarouselView stopLandmarksImagesCarousel;

    @NonNull
    public final RecyclerView stopLandmarksInfoList;

    @NonNull
    public final RecyclerView stopLandmarksInstructionsList;

    @NonNull
    public final TextView stopLandmarksInstructionsTitle;

    @NonNull
    public final View stopLandmarksInstructionsTitleDivider;

    @NonNull
    public final TextView stopLandmarksName;

    @NonNull
    public final ImageView stopLandmarksNavigateIcon;

    @NonNull
    public final TextView stopLandmarksNavigateText;

    /**
     * This view is not looked up by id: bind assigns the root view itself here, so this field and
     * getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout stopLandmarksParent;

    @NonNull
    public final NestedScrollView stopLandmarksScrollView;

    @NonNull
    public final TextView stopLandmarksViewTypeText;

    /**
     * Private, so bind is the only way to create a binding; it stores the views without checking
     * them because bind has already rejected nulls.
     */
    private ContentStopLandmarksBinding(@NonNull ConstraintLayout rootView,
            @NonNull View stopLandmarksBottomLine,
            @NonNull ConstraintLayout stopLandmarksDetailsParent,
            @NonNull TextView stopLandmarksDistanceText,
            @NonNull CarouselView stopLandmarksImagesCarousel,
            @NonNull RecyclerView stopLandmarksInfoList,
            @NonNull RecyclerView stopLandmarksInstructionsList,
            @NonNull TextView stopLandmarksInstructionsTitle,
            @NonNull View stopLandmarksInstructionsTitleDivider,
            @NonNull TextView stopLandmarksName, @NonNull ImageView stopLandmarksNavigateIcon,
            @NonNull TextView stopLandmarksNavigateText,
            @NonNull ConstraintLayout stopLandmarksParent,
            @NonNull NestedScrollView stopLandmarksScrollView,
            @NonNull TextView stopLandmarksViewTypeText) {
        this.rootView = rootView;
        this.stopLandmarksBottomLine = stopLandmarksBottomLine;
        this.stopLandmarksDetailsParent = stopLandmarksDetailsParent;
        this.stopLandmarksDistanceText = stopLandmarksDistanceText;
        this.stopLandmarksImagesCarousel = stopLandmarksImagesCarousel;
        this.stopLandmarksInfoList = stopLandmarksInfoList;
        this.stopLandmarksInstructionsList = stopLandmarksInstructionsList;
        this.stopLandmarksInstructionsTitle = stopLandmarksInstructionsTitle;
        this.stopLandmarksInstructionsTitleDivider = stopLandmarksInstructionsTitleDivider;
        this.stopLandmarksName = stopLandmarksName;
        this.stopLandmarksNavigateIcon = stopLandmarksNavigateIcon;
        this.stopLandmarksNavigateText = stopLandmarksNavigateText;
        this.stopLandmarksParent = stopLandmarksParent;
        this.stopLandmarksScrollView = stopLandmarksScrollView;
        this.stopLandmarksViewTypeText = stopLandmarksViewTypeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type is narrowed to ConstraintLayout, so callers get the root's concrete type
        // without casting.
        return rootView;
    }

    @NonNull
    public static ContentStopLandmarksBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root gets no layout params derived from a parent
        // until something adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentStopLandmarksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true, so that the
        // root view rather than the parent is returned and handed to bind; a non-null parent is
        // still used to build the root's layout params.
        View root = inflater.inflate(R.layout.content_stop_landmarks, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, because it is
            // dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentStopLandmarksBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first stores its id in id. When a lookup returns null, the break leaves this
        // block with id still naming that view, and the code after the block reports it. Lookups
        // run in this fixed order, so if both the name view and the scroll view are missing, only
        // the name view is reported.
        missingId: {
            id = R.id.stop_landmarks_bottom_line;
            // findChildViewById searches the views under rootView, so a view with this id
            // elsewhere in the window is not found.
            View stopLandmarksBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksBottomLine == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_details_parent;
            ConstraintLayout stopLandmarksDetailsParent = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksDetailsParent == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_distance_text;
            TextView stopLandmarksDistanceText = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksDistanceText == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_images_carousel;
            CarouselView stopLandmarksImagesCarousel = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksImagesCarousel == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_info_list;
            RecyclerView stopLandmarksInfoList = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksInfoList == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_instructions_list;
            RecyclerView stopLandmarksInstructionsList = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksInstructionsList == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_instructions_title;
            TextView stopLandmarksInstructionsTitle = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksInstructionsTitle == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_instructions_title_divider;
            View stopLandmarksInstructionsTitleDivider = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksInstructionsTitleDivider == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_name;
            TextView stopLandmarksName = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksName == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_navigate_icon;
            ImageView stopLandmarksNavigateIcon = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksNavigateIcon == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_navigate_text;
            TextView stopLandmarksNavigateText = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksNavigateText == null) {
                break missingId;
            }

            // No lookup or null check here: the root itself fills this slot, and the cast throws
            // ClassCastException if the layout's root is not a ConstraintLayout. id keeps the
            // previous value, so the root can never be the one reported as missing.
            ConstraintLayout stopLandmarksParent = (ConstraintLayout) rootView;

            id = R.id.stop_landmarks_scroll_view;
            NestedScrollView stopLandmarksScrollView = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksScrollView == null) {
                break missingId;
            }

            id = R.id.stop_landmarks_view_type_text;
            TextView stopLandmarksViewTypeText = ViewBindings.findChildViewById(rootView, id);
            if (stopLandmarksViewTypeText == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; rootView is passed both as the
            // root and as stopLandmarksParent.
            return new ContentStopLandmarksBinding((ConstraintLayout) rootView,
                    stopLandmarksBottomLine, stopLandmarksDetailsParent, stopLandmarksDistanceText,
                    stopLandmarksImagesCarousel, stopLandmarksInfoList, stopLandmarksInstructionsList,
                    stopLandmarksInstructionsTitle, stopLandmarksInstructionsTitleDivider,
                    stopLandmarksName, stopLandmarksNavigateIcon, stopLandmarksNavigateText,
                    stopLandmarksParent, stopLandmarksScrollView, stopLandmarksViewTypeText);
        }
        // getResourceName turns the numeric id left over from the failed lookup into its readable
        // resource name for the message. Throwing here, instead of returning null, keeps the
        // @NonNull contract of bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
