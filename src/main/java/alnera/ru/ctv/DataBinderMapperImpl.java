/*
 * Turns inflated views into typed data-binding objects for four player-control layouts. A static
 * table maps each layout resource id to a small internal code, and getDataBinder switches on that
 * code and checks the view's tag before constructing the binding. Layouts not in the table yield
 * null, leaving them to other mappers such as the one from collectDependencies. Tag-to-layout and
 * id-to-name lookups are delegated to the LayoutKeyMap and SearchScopes tables.
 */
package alnera.ru.ctv;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import alnera.ru.ctv.databinding.PlayerControlsKidsBindingImpl;
import alnera.ru.ctv.databinding.PlayerControlsMobileBindingImpl;
import alnera.ru.ctv.databinding.PlayerControlsTvBindingImpl;
import alnera.ru.ctv.databinding.PlayerMiniControlsMobileBindingImpl;
import valvovia.main.SearchScopes;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the layout
   * is not one of these four.
   */
  private static final int LAYOUT_PLAYERCONTROLSKIDS = 1;

  private static final int LAYOUT_PLAYERCONTROLSMOBILE = 2;

  private static final int LAYOUT_PLAYERCONTROLSTV = 3;

  private static final int LAYOUT_PLAYERMINICONTROLSMOBILE = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_controls_kids, LAYOUT_PLAYERCONTROLSKIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_controls_mobile, LAYOUT_PLAYERCONTROLSMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_controls_tv, LAYOUT_PLAYERCONTROLSTV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_mini_controls_mobile, LAYOUT_PLAYERMINICONTROLSMOBILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from player_controls_tv maps to 3, and its tag must be exactly
    // "layout/player_controls_tv_0" to yield a PlayerControlsTvBindingImpl. Any other tag throws
    // IllegalArgumentException, and a layout outside the table gives 0 and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from a known layout that has no tag is treated as an error rather than a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PLAYERCONTROLSKIDS: {
          if ("layout/player_controls_kids_0".equals(tag)) {
            return new PlayerControlsKidsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_controls_kids is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERCONTROLSMOBILE: {
          if ("layout/player_controls_mobile_0".equals(tag)) {
            return new PlayerControlsMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_controls_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERCONTROLSTV: {
          if ("layout/player_controls_tv_0".equals(tag)) {
            return new PlayerControlsTvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_controls_tv is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERMINICONTROLSMOBILE: {
          if ("layout/player_mini_controls_mobile_0".equals(tag)) {
            return new PlayerMiniControlsMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_mini_controls_mobile is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No case here builds a binding, so for a known layout this path only enforces the tag on the
    // first view and still returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one absent from LayoutKeyMap.layoutKeys, gives 0, the same unknown value the
    // lookup table uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutKeyMap.layoutKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) SearchScopes.scopeNames.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
