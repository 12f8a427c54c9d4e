/*
 * Bridges DivPreloader's completion callback to the tooltip controller. The constructor captures
 * everything one tooltip display needs. finish then passes those values, followed by the
 * preloader's boolean, to the static DivTooltipController.a, so the display step runs only after
 * preloading reports back.
 */
package valvovia.tooltip;

import android.view.View;

import com.yandex.div.core.DivPreloader;
import com.yandex.div.core.tooltip.DivTooltipContainer;
import com.yandex.div.core.tooltip.DivTooltipController;
import com.yandex.div.core.util.SafePopupWindow;
import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.json.expressions.ExpressionResolver;
import com.yandex.div2.Div;
import com.yandex.div2.DivTooltip;

public final class TooltipPreloadCallback implements DivPreloader.Callback {

    public final View anchorView;
    public final TooltipHost host;
    public final DivTooltipController controller;
    public final DivTooltip tooltip;
    public final DivTooltipContainer container;
    public final SafePopupWindow popup;
    public final View contentView;
    public final ExpressionResolver resolver;
    public final BindingContext bindingContext;
    public final Div div;
    public final Div2View div2View;
    /**
     * Animation flag stored and passed through untouched; this class makes no decision from it.
     */
    public final boolean animated;

    /**
     * Arguments arrive in the same order finish passes them on, so any new value must be added at
     * the matching position in both places.
     */
    public TooltipPreloadCallback(final TooltipHost host, final View anchorView, final DivTooltipController controller, final Div2View div2View, final DivTooltip tooltip, final boolean animated, final DivTooltipContainer container, final SafePopupWindow popup, final View contentView, final ExpressionResolver resolver, final BindingContext bindingContext, final Div div) {
        this.host = host;
        this.anchorView = anchorView;
        this.controller = controller;
        this.div2View = div2View;
        this.tooltip = tooltip;
        this.animated = animated;
        this.container = container;
        this.popup = popup;
        this.contentView = contentView;
        this.resolver = resolver;
        this.bindingContext = bindingContext;
        this.div = div;
    }

    @Override
    public final void finish(final boolean b) {
        // The preloader's boolean is appended last, unchanged. Handling of either result is left
        // entirely to the controller.
        DivTooltipController.a(this.host, this.anchorView, this.controller, this.div2View, this.tooltip, this.animated, this.container, this.popup, this.contentView, this.resolver, this.bindingContext, this.div, b);
    }
}
