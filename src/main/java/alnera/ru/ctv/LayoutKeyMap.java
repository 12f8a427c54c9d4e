/*
 * Maps tag strings of the form "layout/<name>_0" to resource ids for four player control layouts.
 * The static block fills the map once, when the class loads.
 */
package alnera.ru.ctv;

import java.util.HashMap;

public abstract class LayoutKeyMap {
  public static final HashMap<String, Integer> layoutKeys = new HashMap<>(4);

  static {
    layoutKeys.put("layout/player_controls_kids_0", R.layout.player_controls_kids);
    layoutKeys.put("layout/player_controls_mobile_0", R.layout.player_controls_mobile);
    layoutKeys.put("layout/player_controls_tv_0", R.layout.player_controls_tv);
    layoutKeys.put("layout/player_mini_controls_mobile_0", R.layout.player_mini_controls_mobile);
  }
}
