/*
 * Resolves this module's data-binding layouts to their binding classes. A layout resource id is
 * first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * is then checked against the expected "layout/<name>_0" string before the matching binding class
 * is built. getLayoutId runs the other way, from tag string to resource id, through
 * InnerLayoutIdLookup. Layouts not listed here yield null or 0, and collectDependencies hands back
 * the base adapters mapper alongside this one.
 */
package com.image.stories;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.image.stories.databinding.ActivityCropImageActBindingImpl;
import com.image.stories.databinding.CentralizedAdBindingImpl;
import com.image.stories.databinding.DownloadDialogImagesBindingImpl;
import com.image.stories.databinding.FragmentImageHomeBindingImpl;
import com.image.stories.databinding.FragmentImagesCategoryBindingImpl;
import com.image.stories.databinding.FragmentStickerBottomSheetDialogActBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants run from 1 to 6 and none is 0, because 0 is what SparseIntArray.get
   * returns for a missing key, and getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYCROPIMAGEACT = 1;

  private static final int LAYOUT_CENTRALIZEDAD = 2;

  private static final int LAYOUT_DOWNLOADDIALOGIMAGES = 3;

  private static final int LAYOUT_FRAGMENTIMAGEHOME = 4;

  private static final int LAYOUT_FRAGMENTIMAGESCATEGORY = 5;

  private static final int LAYOUT_FRAGMENTSTICKERBOTTOMSHEETDIALOGACT = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.image.stories.R.layout.activity_crop_image_act, LAYOUT_ACTIVITYCROPIMAGEACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.image.stories.R.layout.centralized_ad, LAYOUT_CENTRALIZEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.image.stories.R.layout.download_dialog_images, LAYOUT_DOWNLOADDIALOGIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.image.stories.R.layout.fragment_image_home, LAYOUT_FRAGMENTIMAGEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.image.stories.R.layout.fragment_images_category, LAYOUT_FRAGMENTIMAGESCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.image.stories.R.layout.fragment_sticker_bottom_sheet_dialog_act, LAYOUT_FRAGMENTSTICKERBOTTOMSHEETDIALOGACT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_images_category gives 5, while a layout id from elsewhere gives 0
    // and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so an unrelated untagged
      // view reaches the null return rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag. For example, case 5 builds
      // FragmentImagesCategoryBindingImpl only for "layout/fragment_images_category_0", and any
      // other non-null tag throws IllegalArgumentException quoting what was received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCROPIMAGEACT: {
          if ("layout/activity_crop_image_act_0".equals(tag)) {
            return new ActivityCropImageActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop_image_act is invalid. Received: " + tag);
        }
        case  LAYOUT_CENTRALIZEDAD: {
          if ("layout/centralized_ad_0".equals(tag)) {
            return new CentralizedAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for centralized_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADDIALOGIMAGES: {
          if ("layout/download_dialog_images_0".equals(tag)) {
            return new DownloadDialogImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for download_dialog_images is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEHOME: {
          if ("layout/fragment_image_home_0".equals(tag)) {
            return new FragmentImageHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGESCATEGORY: {
          if ("layout/fragment_images_category_0".equals(tag)) {
            return new FragmentImagesCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_images_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKERBOTTOMSHEETDIALOGACT: {
          if ("layout/fragment_sticker_bottom_sheet_dialog_act_0".equals(tag)) {
            return new FragmentStickerBottomSheetDialogActBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sticker_bottom_sheet_dialog_act is invalid. Received: " + tag);
        }
      }
    }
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
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a listed layout whose first view has a tag still ends at the
      // null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag, without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all". Any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list always holds exactly one mapper, from the library's base adapters package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Both holder classes build their static maps on first access, not when DataBinderMapperImpl
   * itself is loaded.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder accepts, so tag-to-id and id-to-binding
   * lookups agree for each of the six layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_crop_image_act_0", com.image.stories.R.layout.activity_crop_image_act);
      sKeys.put("layout/centralized_ad_0", com.image.stories.R.layout.centralized_ad);
      sKeys.put("layout/download_dialog_images_0", com.image.stories.R.layout.download_dialog_images);
      sKeys.put("layout/fragment_image_home_0", com.image.stories.R.layout.fragment_image_home);
      sKeys.put("layout/fragment_images_category_0", com.image.stories.R.layout.fragment_images_category);
      sKeys.put("layout/fragment_sticker_bottom_sheet_dialog_act_0", com.image.stories.R.layout.fragment_sticker_bottom_sheet_dialog_act);
    }
  }
}
