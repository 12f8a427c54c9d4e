/*
 * Adapts PopupWindow's dismiss callback to the tooltip controller. The constructor captures eight
 * values describing one shown tooltip, and onDismiss hands all of them, unchanged, to the static
 * DivTooltipController.b.
 */
package valvovia.tooltip;

import android.view.View;
import android.widget.PopupWindow;

import com.yandex.div.core.tooltip.DivTooltipContainer;
import com.yandex.div.core.tooltip.DivTooltipController;
import com.yandex.div.core.util.SafePopupWindow;
import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div2.DivTooltip;

public final class TooltipDismissListener implements PopupWindow.OnDismissListener {

    public final TooltipHost host;
    public final DivTooltipController tooltipController;
    public final DivTooltip tooltip;
    public final DivTooltipContainer container;
    public final View anchorView;
    public final SafePopupWindow popup;
    public final Div2View div2View;
    public final BindingContext bindingContext;

    /**
     * The parameter order differs from the order onDismiss passes them on. Because the fields are
     * final, whatever is captured here is exactly what the dismiss call receives, however late the
     * popup is dismissed.
     */
    public TooltipDismissListener(final DivTooltipController divTooltipController, final DivTooltip divTooltip, final BindingContext bindingContext, final DivTooltipContainer divTooltipContainer, final Div2View div2View, final View anchorView, final SafePopupWindow popup, final TooltipHost host) {
        this.tooltipController = divTooltipController;
        this.tooltip = divTooltip;
        this.bindingContext = bindingContext;
        this.container = divTooltipContainer;
        this.div2View = div2View;
        this.anchorView = anchorView;
        this.popup = popup;
        this.host = host;
    }

    @Override
    public final void onDismiss() {
        // Each dismiss event delivered to this listener triggers one such call; the class adds no
        // state or checks of its own.
        DivTooltipController.b(this.tooltipController, this.tooltip, this.bindingContext, this.container, this.div2View, this.anchorView, this.popup, this.host);
    }
}
