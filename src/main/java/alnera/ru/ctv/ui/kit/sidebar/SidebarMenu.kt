/*
 * Builds a column of icon buttons for a fragment's sidebar and turns each tap into a SidebarEvent
 * for whoever is set as sidebarListener. The init block creates every MenuView in a fixed order,
 * removes the kids entry on TV, wraps the views in a Menu and adds their image views to
 * iconsContainer. It then shows or hides entries by mode and by the premium and kids-mode
 * LiveData, and applies the theme. A global focus listener sends focus that enters the container
 * to the first menu element. removeObserver must be called to unregister that listener.
 */
package alnera.ru.ctv.ui.kit.sidebar

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import alnera.ru.ctv.Constants.Enums.SideBarEvent
import alnera.ru.ctv.Constants.Enums.SideBarSource
import alnera.ru.ctv.Menu.DynamicMenu.Menu
import alnera.ru.ctv.Menu.DynamicMenu.MenuEnum
import alnera.ru.ctv.Menu.DynamicMenu.MenuItem
import alnera.ru.ctv.Menu.DynamicMenu.MenuView
import alnera.ru.ctv.Others.UserAgent
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.Others.containsView
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.Statitics.CopyrightReporter
import alnera.ru.ctv.Statitics.CopyrightSource
import alnera.ru.domain.utils.ChannelsDisplayMods

class SidebarMenu(
    private val fragment: Fragment,
    private val iconsContainer: ViewGroup,
    private val tvMode: Boolean,
    private val theme: Boolean,
    private val premiumVisibility: LiveData<Int>,
    private val kidsMode: LiveData<Boolean>,
    private val isShowEpg: Boolean
) {
    // When focus enters the icons container from outside, move it to the first menu element
    /** Set in the init block below. */
    private lateinit var menu: Menu

    /**
     * A null oldFocus means nothing held focus before, so there is no move into the container to
     * redirect. Focus is redirected in two cases: the container itself took focus, or focus came
     * from a view outside it to a view inside it. Focus moving between icons inside the container
     * is left alone.
     */
    private val iconsContainerFocusListener: ViewTreeObserver.OnGlobalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        if (oldFocus == null) return@OnGlobalFocusChangeListener

        // findFocus returns the focused view within the container's hierarchy, so matching it to
        // newFocus tests that the new focus lies inside the container.
        if (newFocus == iconsContainer || (!iconsContainer.containsView(oldFocus) && iconsContainer.findFocus() == newFocus))
            menu.getFirstElement()?.requestFocus()
    }

    init {
        // All icons share this one square size from the dimension resource.
        val iconSize = fragment.resources.getDimensionPixelSize(R.dimen.menu_app_icon_48)

        // The order of these adds matters: the TV branch below removes by index, and index 2 must
        // stay the Kids entry.
        val views = mutableListOf<MenuView>().apply {
            add(MenuView(fragment.requireContext(), MenuEnum.Ads, MenuItem(iconSize, iconSize, R.drawable.menu_ic_subscribe, View.VISIBLE)).also { view ->
                view.imageView?.isVisible = false
                // The viewLifecycleOwner of a fragment exists only while its view does, so this
                // class must be built after the fragment's view is created. The Ads icon stays
                // hidden until the first visibility value arrives.
                premiumVisibility.observe(fragment.viewLifecycleOwner) { visibility -> view.imageView?.visibility = visibility }
                view.imageView?.setOnClickListener(::purchaseClick)
            })
            add(MenuView(fragment.requireContext(), MenuEnum.Epg, MenuItem(iconSize, iconSize, R.drawable.menu_ic_epg)).also { view ->
                view.imageView?.isVisible = isShowEpg
                view.imageView?.setOnClickListener(::epgClick)
            })
            add(MenuView(fragment.requireContext(), MenuEnum.Kids, MenuItem(iconSize, iconSize, R.drawable.menu_ic_kids, View.GONE)).also { view ->
                view.imageView?.setOnClickListener(::kidsClick)
            })
            add(MenuView(fragment.requireContext(), MenuEnum.Search, MenuItem(iconSize, iconSize, R.drawable.menu_ic_search, View.GONE)).also { view ->
                view.imageView?.setOnClickListener(::searchIconClick)
            })
            add(MenuView(fragment.requireContext(), MenuEnum.Favorite, MenuItem(iconSize, iconSize, R.drawable.menu_ic_fav_off, View.GONE)).also { view ->
                view.imageView?.setOnClickListener(::favouriteClick)
            })
            add(MenuView(fragment.requireContext(), MenuEnum.Estimate, MenuItem(iconSize, iconSize, R.drawable.menu_ic_estimate)).also { view ->
                view.imageView?.setOnClickListener(::estimateClick)
            })
            add(MenuView(fragment.requireContext(), MenuEnum.Share, MenuItem(iconSize, iconSize, R.drawable.menu_ic_share)).also { view ->
                view.imageView?.setOnClickListener(::shareClick)
            })
            add(MenuView(fragment.requireContext(), MenuEnum.SendEmail, MenuItem(iconSize, iconSize, R.drawable.menu_ic_report_button)).also { view ->
                view.imageView?.setOnClickListener(::issueReportClick)
            })
            add(MenuView(fragment.requireContext(), MenuEnum.ChannelsDisplayMode, MenuItem(iconSize, iconSize, R.drawable.menu_ic_channels_display_mode_square, View.GONE)).also { view ->
                view.imageView?.setOnClickListener(::channelsDisplayModeClick)
            })
            add(MenuView(fragment.requireContext(), MenuEnum.Settings, MenuItem(iconSize, iconSize, R.drawable.menu_ic_settings)).also { view ->
                view.imageView?.setOnClickListener(::settingsClick)
            })
            // Telegram gets no click listener here; one is attached below only when not in TV
            // mode.
            add(MenuView(fragment.requireContext(), MenuEnum.Telegram, MenuItem(iconSize, iconSize, R.drawable.menu_ic_telegram, View.GONE)))
            add(
                MenuView(
                    fragment.requireContext(),
                    MenuEnum.Copyright,
                    MenuItem(iconSize, iconSize, R.drawable.menu_ic_copyright, View.GONE)
                ).also { view ->
                    view.imageView?.also { imageView ->
                        val padding = Utils.dpToPx(fragment.requireContext(), 12)
                        imageView.setPadding(padding, padding, padding, padding)
                    }
                }
            )
        }

        // The kids entry is not part of the menu on TV
        if (tvMode)
            // With the list Ads=0, Epg=1, Kids=2, this removes Kids; adding or reordering entries
            // above it shifts the index.
            views.removeAt(2)

        menu = Menu(*views.toTypedArray()).also { menu ->
            iconsContainer.removeAllViews()
            // This registration keeps the listener on the container's tree observer until
            // removeObserver is called.
            iconsContainer.viewTreeObserver.addOnGlobalFocusChangeListener(iconsContainerFocusListener)

            // Children are added in the order getMenuKeys returns; an entry with no image view is
            // skipped.
            menu.getMenuKeys().forEach { key -> menu.getElementMenu(key)?.imageView?.also { iconsContainer.addView(it) } }

            menu.getElementMenu(MenuEnum.Copyright)?.imageView?.also {
                it.isVisible = true
                it.setOnClickListener(::copyrightClick)
            }

            if (!tvMode) {
                menu.getElementMenu(MenuEnum.Telegram)?.imageView?.also {
                    it.isVisible = true
                    it.setOnClickListener(::telegramClick)
                }

                // This leaves only the also lambda, so the kids-mode and theme steps below still
                // run in non-TV mode.
                return@also
            }

            // From here on TV mode only: hide email report, estimate and share, and show search
            // and favourite.
            menu.getElementMenu(MenuEnum.SendEmail)?.imageView?.isVisible = false
            menu.getElementMenu(MenuEnum.Estimate)?.imageView?.isVisible = false
            menu.getElementMenu(MenuEnum.Share)?.imageView?.isVisible = false
            menu.getElementMenu(MenuEnum.Search)?.imageView?.isVisible = true
            menu.getElementMenu(MenuEnum.Favorite)?.imageView?.isVisible = true
        }

        // The current value is applied at once so the Kids icon is correct before the first
        // observer callback. Setting the same visibility again from the observer changes nothing.
        kidsMode.value?.let(::setKidsModeAvailable)
        kidsMode.observe(fragment.viewLifecycleOwner) { setKidsModeAvailable(it) }

        // Runs last so every view exists and menu is assigned before backgrounds and tints are
        // set.
        updateMenuTheme(theme)
    }

    /**
     * Declared after init, so until a listener is assigned, taps reach no one because every
     * handler calls it through ?.
     */
    var sidebarListener: SidebarListener? = null

    private fun channelsDisplayModeClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.CHANNELS_DISPLAY_MODE)
    }

    private fun settingsClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.SETTINGS)
    }

    private fun purchaseClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.PURCHASE)
    }

    private fun epgClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.EPG)
    }

    private fun kidsClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.KIDS)
    }

    private fun searchIconClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.SEARCH)
    }

    private fun favouriteClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.FAVOURITE)
    }

    private fun estimateClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.ESTIMATE)
    }

    private fun shareClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.SHARE_APP)
    }

    private fun issueReportClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.ISSUE_REPORT)
    }

    private fun copyrightClick(view: View) {
        // Statistics are sent before the listener call, so they are reported even when no listener
        // is set.
        ApplicationStatisticsReporter.sendSideBarEvent(
            SideBarEvent.COPYRIGHT,
            SideBarSource.ICON,
            tvMode,
            UserAgent.getVersionName()
        )
        CopyrightReporter.sendEvent(CopyrightSource.SIDEBAR)

        sidebarListener?.onClicked(SidebarEvent.COPYRIGHT)
    }

    private fun telegramClick(view: View) {
        sidebarListener?.onClicked(SidebarEvent.TELEGRAM)
    }

    private fun setKidsModeAvailable(isKidsMode: Boolean) {
        // On TV the Kids entry was removed from the list, so this chain finds no image view and
        // does nothing.
        menu.getElementMenu(MenuEnum.Kids)?.imageView?.isVisible = isKidsMode
    }

    fun getMenuSize(): Int = menu.getMenuSize()

    fun removeObserver() {
        // Methods of a dead ViewTreeObserver throw IllegalStateException, so removal is attempted
        // only while it is alive.
        if (iconsContainer.viewTreeObserver.isAlive)
            iconsContainer.viewTreeObserver.removeOnGlobalFocusChangeListener(iconsContainerFocusListener)
    }

    fun searchClick() {
        // callOnClick runs the attached listener even when the icon is hidden, so this sends
        // SEARCH in non-TV mode too. It does nothing if the Search entry has no image view.
        menu.getElementMenu(MenuEnum.Search)?.imageView?.callOnClick()
    }

    /**
     * The button shows the mode the user can switch to: LINE gives the square icon, and any other
     * mode gives the line icon.
     */
    fun setChannelsDisplayModeButtonImage(type: ChannelsDisplayMods) {
        menu.getElementMenu(MenuEnum.ChannelsDisplayMode)?.imageView?.also { view ->
            val bgId = if (type == ChannelsDisplayMods.LINE) R.drawable.menu_ic_channels_display_mode_square
            else R.drawable.menu_ic_channels_display_mode_line
            view.setImageResource(bgId)
        }
    }

    fun setFavouriteVisibility(isVisible: Boolean) {
        menu.getElementMenu(MenuEnum.Favorite)?.imageView?.isVisible = isVisible
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateFavourite(isFavourite: Boolean) {
        // The image is swapped only when the Favorite entry has an image view; visibility is left
        // as it is.
        menu.getElementMenu(MenuEnum.Favorite)?.imageView?.also { view ->
            val resId = if (isFavourite) R.drawable.menu_ic_fav_on
            else R.drawable.menu_ic_fav_off
            // Resources.getDrawable without a theme is used here, which is why the lint warning is
            // suppressed.
            val drawable = fragment.resources.getDrawable(resId)
            view.setImageDrawable(drawable)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateMenuTheme(theme: Boolean) {
        val bgId = if (theme) R.drawable.selector_bg_default_white
        else R.drawable.selector_bg_default_dark

        val colorId = if (theme) R.color.colorLightGray400
        else R.color.colorDarkGray400
        val filterColor = fragment.resources.getColor(colorId)
        // SRC_ATOP paints the colour over the icon's opaque pixels and keeps its transparent
        // areas, so each icon's shape becomes a single flat colour.
        val filterMode = PorterDuff.Mode.SRC_ATOP

        menu.getElementMenu(MenuEnum.Kids)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }

        menu.getElementMenu(MenuEnum.Epg)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }

        menu.getElementMenu(MenuEnum.Share)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }

        menu.getElementMenu(MenuEnum.SendEmail)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }

        menu.getElementMenu(MenuEnum.Settings)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }

        menu.getElementMenu(MenuEnum.Estimate)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }

        menu.getElementMenu(MenuEnum.Search)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }

        // AppInfo and Telegram get only the background with no colour filter, so their drawables
        // keep their own colours.
        menu.getElementMenu(MenuEnum.AppInfo)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
        }

        menu.getElementMenu(MenuEnum.Favorite)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }

        menu.getElementMenu(MenuEnum.Ads)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }

        menu.getElementMenu(MenuEnum.Telegram)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
        }

        menu.getElementMenu(MenuEnum.Kids)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
        }

        menu.getElementMenu(MenuEnum.Copyright)?.imageView?.also {
            it.background = it.resources.getDrawable(bgId)
            it.setColorFilter(filterColor, filterMode)
        }

        menu.getElementMenu(MenuEnum.ChannelsDisplayMode)?.imageView?.also { view ->
            view.background = view.resources.getDrawable(bgId)
            view.setColorFilter(filterColor, filterMode)
        }
    }
}
