/*
 * Maps this module's fifteen item layouts to their binding classes for the data binding library. A
 * layout resource id is first turned into a local code from 1 to 15 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that code and checks the root view's
 * tag string before building the matching binding. getLayoutId goes the other way, from a tag
 * string to the resource id, and convertBrIdToString turns BR ids back into names.
 * collectDependencies returns three further mappers from the libraries and modules in use.
 */
package com.velnofen.stls;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velnofen.stls.databinding.AdapterBarrageItemBindingImpl;
import com.velnofen.stls.databinding.AdapterCollectItemBindingImpl;
import com.velnofen.stls.databinding.AdapterCommentItemBindingImpl;
import com.velnofen.stls.databinding.AdapterFileChooseItemBindingImpl;
import com.velnofen.stls.databinding.AdapterGuideItemBindingImpl;
import com.velnofen.stls.databinding.AdapterHotAreaItemBindingImpl;
import com.velnofen.stls.databinding.AdapterHotTourItemBindingImpl;
import com.velnofen.stls.databinding.AdapterMineMenuItemBindingImpl;
import com.velnofen.stls.databinding.AdapterMyCommentsItemBindingImpl;
import com.velnofen.stls.databinding.AdapterMyPraiseItemBindingImpl;
import com.velnofen.stls.databinding.AdapterOpinionItemBindingImpl;
import com.velnofen.stls.databinding.AdapterPhotoChooseItemBindingImpl;
import com.velnofen.stls.databinding.AdapterTourItemBindingImpl;
import com.velnofen.stls.databinding.AdapterUserMessageItemBindingImpl;
import com.velnofen.stls.databinding.AdapterZixunItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ADAPTERBARRAGEITEM = 1;

  private static final int LAYOUT_ADAPTERCOLLECTITEM = 2;

  private static final int LAYOUT_ADAPTERCOMMENTITEM = 3;

  private static final int LAYOUT_ADAPTERFILECHOOSEITEM = 4;

  private static final int LAYOUT_ADAPTERGUIDEITEM = 5;

  private static final int LAYOUT_ADAPTERHOTAREAITEM = 6;

  private static final int LAYOUT_ADAPTERHOTTOURITEM = 7;

  private static final int LAYOUT_ADAPTERMINEMENUITEM = 8;

  private static final int LAYOUT_ADAPTERMYCOMMENTSITEM = 9;

  private static final int LAYOUT_ADAPTERMYPRAISEITEM = 10;

  private static final int LAYOUT_ADAPTEROPINIONITEM = 11;

  private static final int LAYOUT_ADAPTERPHOTOCHOOSEITEM = 12;

  private static final int LAYOUT_ADAPTERTOURITEM = 13;

  private static final int LAYOUT_ADAPTERUSERMESSAGEITEM = 14;

  private static final int LAYOUT_ADAPTERZIXUNITEM = 15;

  /**
   * Layout resource id to local code; the capacity of 15 matches the fifteen entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Filled once when the class loads, so every getDataBinder call sees all fifteen entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_barrage_item, LAYOUT_ADAPTERBARRAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_collect_item, LAYOUT_ADAPTERCOLLECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_comment_item, LAYOUT_ADAPTERCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_file_choose_item, LAYOUT_ADAPTERFILECHOOSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_guide_item, LAYOUT_ADAPTERGUIDEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_hot_area_item, LAYOUT_ADAPTERHOTAREAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_hot_tour_item, LAYOUT_ADAPTERHOTTOURITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mine_menu_item, LAYOUT_ADAPTERMINEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_my_comments_item, LAYOUT_ADAPTERMYCOMMENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_my_praise_item, LAYOUT_ADAPTERMYPRAISEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_opinion_item, LAYOUT_ADAPTEROPINIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_photo_choose_item, LAYOUT_ADAPTERPHOTOCHOOSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_tour_item, LAYOUT_ADAPTERTOURITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_user_message_item, LAYOUT_ADAPTERUSERMESSAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_zixun_item, LAYOUT_ADAPTERZIXUNITEM);
  }

  /**
   * Every call builds a new binding object; nothing is cached between calls.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0 here, skips the switch and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The local code only picks which tag is expected; the root view's tag must then match that
      // string exactly.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is an error rather than a null result, because the layout id has already
        // matched.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so none falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTERBARRAGEITEM: {
          // Example: R.layout.adapter_barrage_item maps to code 1, and only the tag
          // layout/adapter_barrage_item_0 gives AdapterBarrageItemBindingImpl. Calling equals on
          // the literal lets a tag of any type be compared without a cast.
          if("layout/adapter_barrage_item_0".equals(tag)) {
            return new AdapterBarrageItemBindingImpl(component, view);
          }
          // The received tag goes into the message to show what the view actually carried.
          throw new IllegalArgumentException("The tag for adapter_barrage_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCOLLECTITEM: {
          if("layout/adapter_collect_item_0".equals(tag)) {
            return new AdapterCollectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_collect_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCOMMENTITEM: {
          if("layout/adapter_comment_item_0".equals(tag)) {
            return new AdapterCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERFILECHOOSEITEM: {
          if("layout/adapter_file_choose_item_0".equals(tag)) {
            return new AdapterFileChooseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_file_choose_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERGUIDEITEM: {
          if("layout/adapter_guide_item_0".equals(tag)) {
            return new AdapterGuideItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_guide_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHOTAREAITEM: {
          if("layout/adapter_hot_area_item_0".equals(tag)) {
            return new AdapterHotAreaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_hot_area_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHOTTOURITEM: {
          if("layout/adapter_hot_tour_item_0".equals(tag)) {
            return new AdapterHotTourItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_hot_tour_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMINEMENUITEM: {
          if("layout/adapter_mine_menu_item_0".equals(tag)) {
            return new AdapterMineMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_mine_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMYCOMMENTSITEM: {
          if("layout/adapter_my_comments_item_0".equals(tag)) {
            return new AdapterMyCommentsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_my_comments_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERMYPRAISEITEM: {
          if("layout/adapter_my_praise_item_0".equals(tag)) {
            return new AdapterMyPraiseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_my_praise_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEROPINIONITEM: {
          if("layout/adapter_opinion_item_0".equals(tag)) {
            return new AdapterOpinionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_opinion_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPHOTOCHOOSEITEM: {
          if("layout/adapter_photo_choose_item_0".equals(tag)) {
            return new AdapterPhotoChooseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_photo_choose_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTOURITEM: {
          if("layout/adapter_tour_item_0".equals(tag)) {
            return new AdapterTourItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tour_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERUSERMESSAGEITEM: {
          if("layout/adapter_user_message_item_0".equals(tag)) {
            return new AdapterUserMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_user_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERZIXUNITEM: {
          if("layout/adapter_zixun_item_0".equals(tag)) {
            return new AdapterZixunItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_zixun_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every matched
    // case returns or throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array gives null before any lookup is done.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read, and it must be non-null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id with a tagged first view still ends in the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: layout/adapter_tour_item_0 returns R.layout.adapter_tour_item, while
   * a null or unknown tag returns 0, the same "no layout" value the local codes avoid.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The looked-up Integer is tested for null, because unboxing a null would throw.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Returns the name stored for a BR id; for example 2 gives image, and ids outside 0 to 3 give
   * null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 covers the three mappers added below; each call makes new instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.velnofen.plib.DataBinderMapperImpl());
    result.add(new com.donkingliang.groupedadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, this class and its table are only initialized on the first access to
   * sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 3 mirror the constants in BR, so a change there must be repeated here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "baseModel");
      sKeys.put(2, "image");
      sKeys.put(3, "view");
    }
  }

  /**
   * Tag string to layout resource id. The keys are the same strings getDataBinder compares
   * against, so both tables must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each key ends in _0, the same suffix that getDataBinder requires of the tag.
      sKeys.put("layout/adapter_barrage_item_0", com.velnofen.stls.R.layout.adapter_barrage_item);
      sKeys.put("layout/adapter_collect_item_0", com.velnofen.stls.R.layout.adapter_collect_item);
      sKeys.put("layout/adapter_comment_item_0", com.velnofen.stls.R.layout.adapter_comment_item);
      sKeys.put("layout/adapter_file_choose_item_0", com.velnofen.stls.R.layout.adapter_file_choose_item);
      sKeys.put("layout/adapter_guide_item_0", com.velnofen.stls.R.layout.adapter_guide_item);
      sKeys.put("layout/adapter_hot_area_item_0", com.velnofen.stls.R.layout.adapter_hot_area_item);
      sKeys.put("layout/adapter_hot_tour_item_0", com.velnofen.stls.R.layout.adapter_hot_tour_item);
      sKeys.put("layout/adapter_mine_menu_item_0", com.velnofen.stls.R.layout.adapter_mine_menu_item);
      sKeys.put("layout/adapter_my_comments_item_0", com.velnofen.stls.R.layout.adapter_my_comments_item);
      sKeys.put("layout/adapter_my_praise_item_0", com.velnofen.stls.R.layout.adapter_my_praise_item);
      sKeys.put("layout/adapter_opinion_item_0", com.velnofen.stls.R.layout.adapter_opinion_item);
      sKeys.put("layout/adapter_photo_choose_item_0", com.velnofen.stls.R.layout.adapter_photo_choose_item);
      sKeys.put("layout/adapter_tour_item_0", com.velnofen.stls.R.layout.adapter_tour_item);
      sKeys.put("layout/adapter_user_message_item_0", com.velnofen.stls.R.layout.adapter_user_message_item);
      sKeys.put("layout/adapter_zixun_item_0", com.velnofen.stls.R.layout.adapter_zixun_item);
    }
  }
}
