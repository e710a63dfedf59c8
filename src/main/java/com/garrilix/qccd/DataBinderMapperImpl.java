/*
 * Maps Android layout resource IDs and root view tags to the data binding classes for those
 * layouts, and binding variable IDs to their names. A static block fills INTERNAL_LAYOUT_ID_LOOKUP
 * from each R.layout ID to a small local number. getDataBinder turns a layout ID into that number,
 * checks the root view's tag against the one string expected for that layout, and builds the
 * binding from the given component and view. getLayoutId goes the other way, from a tag string to
 * the R.layout ID, through InnerLayoutIdLookup, so both tables and the switch in getDataBinder
 * must list the same layouts and the same tag strings. convertBrIdToString reads InnerBrLookup,
 * and collectDependencies returns the library mapper placed after this one.
 */
package com.garrilix.qccd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qccd.databinding.DialogHomeSetBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentMainSoundBindingImpl;
import com.garrilix.qccd.databinding.FragmentToolChargeAnimBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentLocalVideoPreviewBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentLocalVideoSelectBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentDiyVideoMoreBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentVideoDetailBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentVideoListBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentVideoTypeListBindingImpl;
import com.garrilix.qccd.databinding.ToolFramgentMainVideoBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentOnlineSoundBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentLocalSoundBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentSelectSoundBindingImpl;
import com.garrilix.qccd.databinding.FragmentLogOutBindingImpl;
import com.garrilix.qccd.databinding.ToolAboutUsFragmentBindingImpl;
import com.garrilix.qccd.databinding.ToolFragmentUserBindingImpl;
import com.garrilix.qccd.databinding.FragmentToolMainBindingImpl;
import com.garrilix.qccd.databinding.ToolHomeBottomLayoutBindingImpl;
import com.garrilix.qccd.databinding.ToolHomeCenterLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once at class initialization, so one
 * instance can answer lookups from any caller.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers used only inside this class as switch labels; each must be positive and
   * distinct, because getDataBinder treats 0 as "layout not handled here".
   */
  private static final int LAYOUT_DIALOGHOMESET = 1;

  private static final int LAYOUT_TOOLFRAGMENTMAINSOUND = 12;

  private static final int LAYOUT_FRAGMENTTOOLCHARGEANIM = 3;

  private static final int LAYOUT_TOOLFRAGMENTLOCALVIDEOPREVIEW = 10;

  private static final int LAYOUT_TOOLFRAGMENTLOCALVIDEOSELECT = 11;

  private static final int LAYOUT_TOOLFRAGMENTDIYVIDEOMORE = 8;

  private static final int LAYOUT_TOOLFRAGMENTVIDEODETAIL = 16;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOLIST = 17;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPELIST = 18;

  private static final int LAYOUT_TOOLFRAMGENTMAINVIDEO = 19;

  private static final int LAYOUT_TOOLFRAGMENTONLINESOUND = 13;

  private static final int LAYOUT_TOOLFRAGMENTLOCALSOUND = 9;

  private static final int LAYOUT_TOOLFRAGMENTSELECTSOUND = 14;

  private static final int LAYOUT_FRAGMENTLOGOUT = 2;

  private static final int LAYOUT_TOOLABOUTUSFRAGMENT = 7;

  private static final int LAYOUT_TOOLFRAGMENTUSER = 15;

  private static final int LAYOUT_FRAGMENTTOOLMAIN = 4;

  private static final int LAYOUT_TOOLHOMEBOTTOMLAYOUT = 20;

  private static final int LAYOUT_TOOLHOMECENTERLAYOUT = 21;

  /**
   * Keyed by R.layout resource ID, valued by the local numbers above; the initial capacity of 4 is
   * only a starting size and the array grows as the 19 entries below are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Each put pairs one layout resource with its local number; a layout left out of this block is
    // never matched by getDataBinder even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_set, LAYOUT_DIALOGHOMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main_sound, LAYOUT_TOOLFRAGMENTMAINSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_anim, LAYOUT_FRAGMENTTOOLCHARGEANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_local_video_preview, LAYOUT_TOOLFRAGMENTLOCALVIDEOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_local_video_select, LAYOUT_TOOLFRAGMENTLOCALVIDEOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_diy_video_more, LAYOUT_TOOLFRAGMENTDIYVIDEOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_detail, LAYOUT_TOOLFRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_list, LAYOUT_TOOLFRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type_list, LAYOUT_TOOLFRAGMENTVIDEOTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_framgent_main_video, LAYOUT_TOOLFRAMGENTMAINVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_online_sound, LAYOUT_TOOLFRAGMENTONLINESOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_local_sound, LAYOUT_TOOLFRAGMENTLOCALSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_select_sound, LAYOUT_TOOLFRAGMENTSELECTSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_about_us_fragment, LAYOUT_TOOLABOUTUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_user, LAYOUT_TOOLFRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_main, LAYOUT_FRAGMENTTOOLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_home_bottom_layout, LAYOUT_TOOLHOMEBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_home_center_layout, LAYOUT_TOOLHOMECENTERLAYOUT);
  }

  /**
   * Builds the binding for a single root view: resource ID, then local number, then a tag check,
   * then the constructor; returns null when the layout is not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, so an unknown layout ID gives 0 here; for
    // example R.layout.fragment_log_out gives 2.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The test against 0 sends unknown layouts straight to the final return null without reading
    // the view's tag.
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout it was inflated from; a known layout whose view
      // carries no tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, so a view from another layout or with a
      // different tag fails even when the layout ID matched.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGHOMESET: {
          // String equals on a constant also returns false when the tag is not a String, which
          // falls through to the IllegalArgumentException below.
          if ("layout/dialog_home_set_0".equals(tag)) {
            return new DialogHomeSetBindingImpl(component, view);
          }
          // The message includes the received tag so a mismatched layout can be spotted from the
          // exception alone.
          throw new IllegalArgumentException("The tag for dialog_home_set is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMAINSOUND: {
          if ("layout/tool_fragment_main_sound_0".equals(tag)) {
            return new ToolFragmentMainSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHARGEANIM: {
          if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return new FragmentToolChargeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOCALVIDEOPREVIEW: {
          if ("layout/tool_fragment_local_video_preview_0".equals(tag)) {
            return new ToolFragmentLocalVideoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_local_video_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOCALVIDEOSELECT: {
          if ("layout/tool_fragment_local_video_select_0".equals(tag)) {
            return new ToolFragmentLocalVideoSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_local_video_select is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTDIYVIDEOMORE: {
          if ("layout/tool_fragment_diy_video_more_0".equals(tag)) {
            return new ToolFragmentDiyVideoMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_diy_video_more is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEODETAIL: {
          if ("layout/tool_fragment_video_detail_0".equals(tag)) {
            return new ToolFragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOLIST: {
          if ("layout/tool_fragment_video_list_0".equals(tag)) {
            return new ToolFragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOTYPELIST: {
          if ("layout/tool_fragment_video_type_list_0".equals(tag)) {
            return new ToolFragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAMGENTMAINVIDEO: {
          if ("layout/tool_framgent_main_video_0".equals(tag)) {
            return new ToolFramgentMainVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_framgent_main_video is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTONLINESOUND: {
          if ("layout/tool_fragment_online_sound_0".equals(tag)) {
            return new ToolFragmentOnlineSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_online_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTLOCALSOUND: {
          if ("layout/tool_fragment_local_sound_0".equals(tag)) {
            return new ToolFragmentLocalSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_local_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSELECTSOUND: {
          if ("layout/tool_fragment_select_sound_0".equals(tag)) {
            return new ToolFragmentSelectSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_select_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUT: {
          if ("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLABOUTUSFRAGMENT: {
          if ("layout/tool_about_us_fragment_0".equals(tag)) {
            return new ToolAboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTUSER: {
          if ("layout/tool_fragment_user_0".equals(tag)) {
            return new ToolFragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLMAIN: {
          if ("layout/fragment_tool_main_0".equals(tag)) {
            return new FragmentToolMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLHOMEBOTTOMLAYOUT: {
          if ("layout/tool_home_bottom_layout_0".equals(tag)) {
            return new ToolHomeBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_home_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLHOMECENTERLAYOUT: {
          if ("layout/tool_home_center_layout_0".equals(tag)) {
            return new ToolHomeCenterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_home_center_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // in the switch above either returns or throws.
    return null;
  }

  /**
   * Handles the case where a layout's binding spans several root views; only views[0] supplies the
   * tag that is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no view to read a tag from, so null is returned before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a missing tag on the first view still throws, matching the single-view
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for any layout ID that passes the checks above control
      // continues to the null return below.
      switch(localizedLayoutId) {
      }
    }
    // Every path that does not throw ends here, so callers of this overload always get null from
    // this class.
    return null;
  }

  /**
   * Converts a root view tag string back to its R.layout ID, the inverse of the tag check in
   * getDataBinder; for example "layout/tool_fragment_user_0" gives R.layout.tool_fragment_user.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 instead of being passed to the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first initializes that holder class and fills
    // its map; an unknown string gives null, which is turned into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding variable ID, for example 2 gives "click" and 7 gives
   * "vm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an ID with no entry, so any ID outside 0 to 7 comes back as
    // null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on each call; the mapper here is the one whose layouts are tried when this
   * class returns null.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity 5 matches the five mappers added below. Each one handles its own library's
    // layouts when this mapper returns null.
    // The app's other module mappers are listed by the root mapper when they are in the build.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Only the base adapters mapper from the androidx data binding library is added, so that is
    // the only dependency this class reports.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is filled only when convertBrIdToString first reads it,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Indexed by variable ID, valued by variable name; eight entries cover IDs 0 to 7 with no
     * gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // ID 0 is named "_all", the entry used when a change concerns every variable of a binding
      // rather than one.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDescription");
      sKeys.put(5, "resource");
      sKeys.put(6, "type");
      sKeys.put(7, "vm");
    }
  }

  /**
   * A nested holder, filled on the first getLayoutId call, that maps tag strings to R.layout IDs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 4 is only a starting size; HashMap resizes as the 19 entries below
     * are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Each key must match, character for character, the tag string checked for the same layout
      // in getDataBinder, or a tag found by getLayoutId would then be rejected there.
      sKeys.put("layout/dialog_home_set_0", R.layout.dialog_home_set);
      sKeys.put("layout/tool_fragment_main_sound_0", R.layout.tool_fragment_main_sound);
      sKeys.put("layout/fragment_tool_charge_anim_0", R.layout.fragment_tool_charge_anim);
      sKeys.put("layout/tool_fragment_local_video_preview_0", R.layout.tool_fragment_local_video_preview);
      sKeys.put("layout/tool_fragment_local_video_select_0", R.layout.tool_fragment_local_video_select);
      sKeys.put("layout/tool_fragment_diy_video_more_0", R.layout.tool_fragment_diy_video_more);
      sKeys.put("layout/tool_fragment_video_detail_0", R.layout.tool_fragment_video_detail);
      sKeys.put("layout/tool_fragment_video_list_0", R.layout.tool_fragment_video_list);
      sKeys.put("layout/tool_fragment_video_type_list_0", R.layout.tool_fragment_video_type_list);
      sKeys.put("layout/tool_framgent_main_video_0", R.layout.tool_framgent_main_video);
      sKeys.put("layout/tool_fragment_online_sound_0", R.layout.tool_fragment_online_sound);
      sKeys.put("layout/tool_fragment_local_sound_0", R.layout.tool_fragment_local_sound);
      sKeys.put("layout/tool_fragment_select_sound_0", R.layout.tool_fragment_select_sound);
      sKeys.put("layout/fragment_log_out_0", R.layout.fragment_log_out);
      sKeys.put("layout/tool_about_us_fragment_0", R.layout.tool_about_us_fragment);
      sKeys.put("layout/tool_fragment_user_0", R.layout.tool_fragment_user);
      sKeys.put("layout/fragment_tool_main_0", R.layout.fragment_tool_main);
      sKeys.put("layout/tool_home_bottom_layout_0", R.layout.tool_home_bottom_layout);
      sKeys.put("layout/tool_home_center_layout_0", R.layout.tool_home_center_layout);
    }
  }
}
