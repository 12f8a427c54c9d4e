/*
 * Callback through which a sidebar reports a click as one SidebarEvent value.
 */
package alnera.ru.ctv.ui.kit.sidebar;

import org.jetbrains.annotations.NotNull;

public interface SidebarListener {
    void onClicked(@NotNull SidebarEvent event);
}
