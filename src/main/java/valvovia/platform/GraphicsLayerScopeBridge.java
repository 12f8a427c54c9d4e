/*
 * Static helpers that take a GraphicsLayerScope as their first argument and fall into three
 * groups. One group forwards the scope and value unchanged to a GraphicsLayerScopeProxy method and
 * returns its result. Another ignores the scope and returns a Compose constant, such as the
 * unspecified Size, the default shadow color or the Auto compositing strategy, or null for the
 * render effect. The four apply methods have empty bodies. Every method whose name ends in Value
 * just calls another method in this class, so each such chain ends in one of these groups.
 */
package valvovia.platform;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.CompositingStrategy;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.GraphicsLayerScopeKt;
import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.unit.DpRect;

import valvovia.graphicslayer.GraphicsLayerScopeProxy;

public abstract class GraphicsLayerScopeBridge {

    /**
     * Nothing is written to the scope here or in the other three apply methods, so calling any of
     * them, directly or through its Value wrapper, leaves the layer unchanged.
     */
    public static void applyLayerOffset(GraphicsLayerScope graphicsLayerScope, long value) {
    }

    public static void applyCompositingStrategy(GraphicsLayerScope graphicsLayerScope, int value) {
    }

    public static void applyRenderEffect(GraphicsLayerScope graphicsLayerScope, RenderEffect renderEffect) {
    }

    public static void applyShadowColor(GraphicsLayerScope graphicsLayerScope, long value) {
    }

    /**
     * The proxy call receives the scope and value exactly as given; no conversion happens in this
     * class.
     */
    public static float floatToFloatPx(GraphicsLayerScope graphicsLayerScope, float value) {
        return GraphicsLayerScopeProxy.h(graphicsLayerScope, value);
    }

    /**
     * Always null; getRenderEffectValue returns this same null.
     */
    public static RenderEffect getNoRenderEffect(GraphicsLayerScope graphicsLayerScope) {
        return null;
    }

    public static int toIntOffset(GraphicsLayerScope graphicsLayerScope, long value) {
        return GraphicsLayerScopeProxy.a(graphicsLayerScope, value);
    }

    /**
     * The scope is ignored; the result is the packed Size.Unspecified value, which
     * getUnspecifiedSizeValue also returns.
     */
    public static long getUnspecifiedSize(GraphicsLayerScope graphicsLayerScope) {
        return Size.Companion.getUnspecified_NH_jbRc();
    }

    public static float intToFloatPx(GraphicsLayerScope graphicsLayerScope, int value) {
        return GraphicsLayerScopeProxy.e(graphicsLayerScope, value);
    }

    public static float longToFloatPx(GraphicsLayerScope graphicsLayerScope, long value) {
        return GraphicsLayerScopeProxy.g(graphicsLayerScope, value);
    }

    public static int dpToIntPx(GraphicsLayerScope graphicsLayerScope, float value) {
        return GraphicsLayerScopeProxy.b(graphicsLayerScope, value);
    }

    public static float scaleFloat(GraphicsLayerScope graphicsLayerScope, float value) {
        return GraphicsLayerScopeProxy.d(graphicsLayerScope, value);
    }

    public static long scaleLongSize(GraphicsLayerScope graphicsLayerScope, long value) {
        return GraphicsLayerScopeProxy.f(graphicsLayerScope, value);
    }

    public static void applyLayerOffsetValue(GraphicsLayerScope graphicsLayerScope, long value) {
        GraphicsLayerScopeBridge.applyLayerOffset(graphicsLayerScope, value);
    }

    public static float toFloatSize(GraphicsLayerScope graphicsLayerScope, long value) {
        return GraphicsLayerScopeProxy.c(graphicsLayerScope, value);
    }

    public static void applyCompositingStrategyValue(GraphicsLayerScope graphicsLayerScope, int value) {
        GraphicsLayerScopeBridge.applyCompositingStrategy(graphicsLayerScope, value);
    }

    public static void applyRenderEffectValue(GraphicsLayerScope graphicsLayerScope, RenderEffect renderEffect) {
        GraphicsLayerScopeBridge.applyRenderEffect(graphicsLayerScope, renderEffect);
    }

    public static void applyShadowColorValue(GraphicsLayerScope graphicsLayerScope, long value) {
        GraphicsLayerScopeBridge.applyShadowColor(graphicsLayerScope, value);
    }

    /**
     * Returns the same Compose default as getDefaultShadowColorCopy, so getShadowColorValue and
     * getDefaultShadowColorValue, which reach one each, always agree.
     */
    public static long getDefaultShadowColor(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    /**
     * The Auto strategy is returned for every scope; getAutoCompositingValue forwards here.
     */
    public static int getAutoCompositingStrategy(GraphicsLayerScope graphicsLayerScope) {
        return CompositingStrategy.Companion.getAuto__NrFUSI();
    }

    public static RenderEffect getRenderEffectValue(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeBridge.getNoRenderEffect(graphicsLayerScope);
    }

    public static long getUnspecifiedSizeValue(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeBridge.getUnspecifiedSize(graphicsLayerScope);
    }

    public static long convertDpToSizeLong(GraphicsLayerScope graphicsLayerScope, float value) {
        return GraphicsLayerScopeProxy.k(graphicsLayerScope, value);
    }

    public static long convertIntToSizeLong(GraphicsLayerScope graphicsLayerScope, int value) {
        return GraphicsLayerScopeProxy.m(graphicsLayerScope, value);
    }

    public static long convertSpToSizeLong(GraphicsLayerScope graphicsLayerScope, float value) {
        return GraphicsLayerScopeProxy.l(graphicsLayerScope, value);
    }

    public static long getDefaultShadowColorCopy(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeKt.getDefaultShadowColor();
    }

    public static long getShadowColorValue(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeBridge.getDefaultShadowColorCopy(graphicsLayerScope);
    }

    public static long getDefaultShadowColorValue(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeBridge.getDefaultShadowColor(graphicsLayerScope);
    }

    public static int getAutoCompositingValue(GraphicsLayerScope graphicsLayerScope) {
        return GraphicsLayerScopeBridge.getAutoCompositingStrategy(graphicsLayerScope);
    }

    /**
     * This class adds no checks, so whatever DpRect is passed, null included, reaches the proxy
     * unchanged.
     */
    public static Rect dpRectToRect(GraphicsLayerScope graphicsLayerScope, DpRect dpRect) {
        return GraphicsLayerScopeProxy.i(graphicsLayerScope, dpRect);
    }

    public static long convertDpSizeToSize(GraphicsLayerScope graphicsLayerScope, long value) {
        return GraphicsLayerScopeProxy.j(graphicsLayerScope, value);
    }
}
