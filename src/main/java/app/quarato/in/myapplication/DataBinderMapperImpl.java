/*
 * Resolves Android data-binding objects for this module's layouts. A layout resource id is first
 * turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then
 * checked against the expected "layout/<name>_0" string, and the matching binding class is built.
 * getLayoutId runs the reverse path, from such a tag string back to a resource id, and
 * convertBrIdToString turns a binding variable number into its name. All lookups live in static
 * tables filled once in static initializers, so the local numbers, the resource table and the tag
 * table must stay in step, and collectDependencies names three further mappers.
 */
package app.quarato.in.myapplication;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quarato.in.myapplication.databinding.ActivityExplorePassesBindingImpl;
import app.quarato.in.myapplication.databinding.ActivityMyPassBindingImpl;
import app.quarato.in.myapplication.databinding.ActivityPassDetailBindingImpl;
import app.quarato.in.myapplication.databinding.ItemFeaturedPassBindingImpl;
import app.quarato.in.myapplication.databinding.ItemFeaturedPassMiniBindingImpl;
import app.quarato.in.myapplication.databinding.ItemFeaturedPassNarrowBindingImpl;
import app.quarato.in.myapplication.databinding.ItemFeaturedPassTruncatedBindingImpl;
import app.quarato.in.myapplication.databinding.ItemNormalPassBindingImpl;
import app.quarato.in.myapplication.databinding.ItemPassDetailRidesBindingImpl;
import app.quarato.in.myapplication.databinding.ItemPassListBindingImpl;
import app.quarato.in.myapplication.databinding.ItemPassTripDetailsBindingImpl;
import app.quarato.in.myapplication.databinding.ItemPassesHeaderBindingImpl;
import app.quarato.in.myapplication.databinding.ItemPleaseNoteBindingImpl;
import app.quarato.in.myapplication.databinding.ItemTermsConditionsBindingImpl;
import app.quarato.in.myapplication.databinding.LayoutPassConfirmationBindingImpl;
import app.quarato.in.myapplication.databinding.ViewPassRenewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and keeps no instance state, so every instance gives the
 * same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 16 and must stay above zero, because getDataBinder treats 0 as
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYEXPLOREPASSES = 1;

  private static final int LAYOUT_ACTIVITYMYPASS = 2;

  private static final int LAYOUT_ACTIVITYPASSDETAIL = 3;

  private static final int LAYOUT_ITEMFEATUREDPASS = 4;

  private static final int LAYOUT_ITEMFEATUREDPASSMINI = 5;

  private static final int LAYOUT_ITEMFEATUREDPASSNARROW = 6;

  private static final int LAYOUT_ITEMFEATUREDPASSTRUNCATED = 7;

  private static final int LAYOUT_ITEMNORMALPASS = 8;

  private static final int LAYOUT_ITEMPASSDETAILRIDES = 9;

  private static final int LAYOUT_ITEMPASSLIST = 10;

  private static final int LAYOUT_ITEMPASSTRIPDETAILS = 11;

  private static final int LAYOUT_ITEMPASSESHEADER = 12;

  private static final int LAYOUT_ITEMPLEASENOTE = 13;

  private static final int LAYOUT_ITEMTERMSCONDITIONS = 14;

  private static final int LAYOUT_LAYOUTPASSCONFIRMATION = 15;

  private static final int LAYOUT_VIEWPASSRENEW = 16;

  /**
   * Maps a resource layout id to its local number; the capacity of 16 matches the sixteen entries
   * put below, and an id absent from it reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each put pairs one R.layout id with its local constant; a layout added here also needs a
    // case in getDataBinder and a tag entry in InnerLayoutIdLookup, or it will be found here but
    // never bound or reverse-mapped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_explore_passes, LAYOUT_ACTIVITYEXPLOREPASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_pass, LAYOUT_ACTIVITYMYPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pass_detail, LAYOUT_ACTIVITYPASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_pass, LAYOUT_ITEMFEATUREDPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_pass_mini, LAYOUT_ITEMFEATUREDPASSMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_pass_narrow, LAYOUT_ITEMFEATUREDPASSNARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_pass_truncated, LAYOUT_ITEMFEATUREDPASSTRUNCATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_normal_pass, LAYOUT_ITEMNORMALPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_detail_rides, LAYOUT_ITEMPASSDETAILRIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_list, LAYOUT_ITEMPASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pass_trip_details, LAYOUT_ITEMPASSTRIPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_passes_header, LAYOUT_ITEMPASSESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_please_note, LAYOUT_ITEMPLEASENOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_terms_conditions, LAYOUT_ITEMTERMSCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pass_confirmation, LAYOUT_LAYOUTPASSCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pass_renew, LAYOUT_VIEWPASSRENEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so a layout from another module yields 0
    // and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names which layout file the view came from; a view without a tag
      // cannot be matched, and it is rejected with an exception rather than answered with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its own layout, e.g. local number 2 needs
      // "layout/activity_my_pass_0"; any other tag, even one valid for a different layout, throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXPLOREPASSES: {
          // equals is called on the literal, so a tag that is not a String simply fails the check
          // instead of causing a cast error.
          if ("layout/activity_explore_passes_0".equals(tag)) {
            return new ActivityExplorePassesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_explore_passes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPASS: {
          if ("layout/activity_my_pass_0".equals(tag)) {
            return new ActivityMyPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSDETAIL: {
          if ("layout/activity_pass_detail_0".equals(tag)) {
            return new ActivityPassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pass_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDPASS: {
          if ("layout/item_featured_pass_0".equals(tag)) {
            return new ItemFeaturedPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDPASSMINI: {
          if ("layout/item_featured_pass_mini_0".equals(tag)) {
            return new ItemFeaturedPassMiniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_pass_mini is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDPASSNARROW: {
          if ("layout/item_featured_pass_narrow_0".equals(tag)) {
            return new ItemFeaturedPassNarrowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_pass_narrow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEATUREDPASSTRUNCATED: {
          if ("layout/item_featured_pass_truncated_0".equals(tag)) {
            return new ItemFeaturedPassTruncatedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_featured_pass_truncated is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNORMALPASS: {
          if ("layout/item_normal_pass_0".equals(tag)) {
            return new ItemNormalPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_normal_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSDETAILRIDES: {
          if ("layout/item_pass_detail_rides_0".equals(tag)) {
            return new ItemPassDetailRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pass_detail_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSLIST: {
          if ("layout/item_pass_list_0".equals(tag)) {
            return new ItemPassListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pass_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSTRIPDETAILS: {
          if ("layout/item_pass_trip_details_0".equals(tag)) {
            return new ItemPassTripDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pass_trip_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPASSESHEADER: {
          if ("layout/item_passes_header_0".equals(tag)) {
            return new ItemPassesHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_passes_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLEASENOTE: {
          if ("layout/item_please_note_0".equals(tag)) {
            return new ItemPleaseNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_please_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTERMSCONDITIONS: {
          if ("layout/item_terms_conditions_0".equals(tag)) {
            return new ItemTermsConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_terms_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPASSCONFIRMATION: {
          if ("layout/layout_pass_confirmation_0".equals(tag)) {
            return new LayoutPassConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_pass_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPASSRENEW: {
          if ("layout/view_pass_renew_0".equals(tag)) {
            return new ViewPassRenewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pass_renew is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id that passes the tag check still ends in
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers read 0 as "no layout".
    if (tag == null) {
      return 0;
    }
    // The null check keeps a missing key from being unboxed; e.g. "layout/item_pass_list_0" yields
    // R.layout.item_pass_list, while "layout/item_pass_list_1" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a number with no entry, so ids outside 0 to 15 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below; each call builds a fresh list with new
    // mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.quarato.in.myapplication.base.DataBinderMapperImpl());
    result.add(new app.quarato.in.myapplication.common_res.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable numbers to names: 0 is "_all", and 1 to 15 follow the names in
   * alphabetical order; the nested class is initialized only when convertBrIdToString first
   * touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(16);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "card_header");
      sKeys.put(2, "card_subheader");
      sKeys.put(3, "cta");
      sKeys.put(4, "data");
      sKeys.put(5, "detail");
      sKeys.put(6, "header");
      sKeys.put(7, "holder");
      sKeys.put(8, "message");
      sKeys.put(9, "note");
      sKeys.put(10, "od");
      sKeys.put(11, "pass");
      sKeys.put(12, "pass_data");
      sKeys.put(13, "subtitle");
      sKeys.put(14, "title");
      sKeys.put(15, "viewModel");
    }
  }

  /**
   * Maps tag strings to resource layout ids, the inverse of the tags checked in getDataBinder;
   * like InnerBrLookup, it is built only on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_explore_passes_0", R.layout.activity_explore_passes);
      sKeys.put("layout/activity_my_pass_0", R.layout.activity_my_pass);
      sKeys.put("layout/activity_pass_detail_0", R.layout.activity_pass_detail);
      sKeys.put("layout/item_featured_pass_0", R.layout.item_featured_pass);
      sKeys.put("layout/item_featured_pass_mini_0", R.layout.item_featured_pass_mini);
      sKeys.put("layout/item_featured_pass_narrow_0", R.layout.item_featured_pass_narrow);
      sKeys.put("layout/item_featured_pass_truncated_0", R.layout.item_featured_pass_truncated);
      sKeys.put("layout/item_normal_pass_0", R.layout.item_normal_pass);
      sKeys.put("layout/item_pass_detail_rides_0", R.layout.item_pass_detail_rides);
      sKeys.put("layout/item_pass_list_0", R.layout.item_pass_list);
      sKeys.put("layout/item_pass_trip_details_0", R.layout.item_pass_trip_details);
      sKeys.put("layout/item_passes_header_0", R.layout.item_passes_header);
      sKeys.put("layout/item_please_note_0", R.layout.item_please_note);
      sKeys.put("layout/item_terms_conditions_0", R.layout.item_terms_conditions);
      sKeys.put("layout/layout_pass_confirmation_0", R.layout.layout_pass_confirmation);
      sKeys.put("layout/view_pass_renew_0", R.layout.view_pass_renew);
    }
  }
}
