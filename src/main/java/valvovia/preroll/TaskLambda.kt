/*
 * Performs one of sixteen actions on one argument, chosen by a variant code fixed at construction,
 * using five stored values that each branch casts to the types it needs. Branches 0 and 3 are
 * DisposableEffect bodies that return a handle undoing their work on dispose, and branch 1 draws
 * an animated text cursor. Branches 2, 4 and 5 set up a Ktor pipeline interceptor or engine
 * environment, and the rest forward the stored values to DivKit binders. Each slot means something
 * different per variant, so values must be passed in the order the chosen branch reads them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package valvovia.preroll

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import com.yandex.div.core.state.DivStatePath
import com.yandex.div.core.util.toColormap
import com.yandex.div.core.util.validator.ValidatorItemData
import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.Div2View
import com.yandex.div.core.view2.divs.DivBackgroundBinder
import com.yandex.div.core.view2.divs.DivBaseBinder
import com.yandex.div.core.view2.divs.DivCustomBinder
import com.yandex.div.core.view2.divs.DivGifImageBinder
import com.yandex.div.core.view2.divs.DivImageBinder
import com.yandex.div.core.view2.divs.DivInputBinder
import com.yandex.div.core.view2.divs.DivTextBinder
import com.yandex.div.core.view2.divs.widgets.DivGifImageView
import com.yandex.div.core.view2.divs.widgets.DivImageView
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView
import com.yandex.div.core.view2.errors.ErrorCollector
import com.yandex.div.internal.graphics.checkIsNotEmpty
import com.yandex.div.json.expressions.Expression
import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivAlignmentHorizontal
import com.yandex.div2.DivAlignmentVertical
import com.yandex.div2.DivBackground
import com.yandex.div2.DivBase
import com.yandex.div2.DivCustom
import com.yandex.div2.DivImage
import com.yandex.div2.DivInput
import com.yandex.div2.DivLinearGradient
import com.yandex.div2.DivText
import com.yandex.div2.DivVisibility
import io.ktor.server.application.Application
import io.ktor.server.application.PluginBuilder
import io.ktor.server.config.ApplicationConfig
import io.ktor.server.config.tryGetString
import io.ktor.server.config.tryGetStringList
import io.ktor.server.engine.ApplicationEngineEnvironmentBuilder
import io.ktor.server.engine.ConfigKeys
import io.ktor.server.engine.EngineConnectorBuilder
import io.ktor.server.engine.EngineConnectorConfig
import io.ktor.server.engine.configurePlatformProperties
import io.ktor.server.engine.configureSSLConnectors
import io.ktor.util.PlatformUtils
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.pipeline.PipelinePhase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import valvovia.callbacks7.CallbackAdapter
import valvovia.plugins.PluginInterceptor
import org.slf4j.Logger

/**
 * A value of the wrong type in any slot the chosen branch reads fails with ClassCastException only
 * when invoke runs, not at construction.
 */
class TaskLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val variant: Int,
) : (Any?) -> Any? {

    // The string argument is stored as the third value, the third argument as the fourth
    constructor(
        first: Any?,
        second: Any?,
        fourth: Any?,
        key: String,
        fifth: Any?,
        variant: Int,
    ) : this(first, second, key, fourth, fifth, variant)

    /**
     * Branches 0 to 5, 8 and 13 read arg. Branches 7, 10 and 11 only cast or convert it, so a
     * wrong type still throws. The other branches ignore it. Only 0 and 3 return something other
     * than Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = arg as DisposableEffectScope
                val callback = CallbackAdapter(fifth as State<*>, 6)
                // The contract is registered under the key held in third, and the resulting
                // launcher is stored in the holder from first.
                val launcher = (second as ActivityResultRegistry).register(
                    third as String,
                    fourth as ActivityResultContract<Any?, Any?>,
                    callback,
                )
                val holder = first as ActivityResultLauncherHolder<Any?>
                holder.launcher = launcher
                // Disposing calls the holder's unregister, so the registration lasts only while
                // the effect stays in composition.
                return scope.onDispose { holder.unregister() }
            }

            1 -> {
                val scope = arg as ContentDrawScope
                scope.drawContent()
                // The animated value is clamped to 0..1 and becomes the line's alpha. At exactly 0
                // nothing is drawn and no cursor position is looked up.
                val progress = (first as Animatable<Float, *>).value.coerceIn(0f, 1f)
                if (progress != 0f) {
                    // The selection start is an offset in the original text, and the mapping
                    // converts it to the offset in the transformed text that the layout describes.
                    val transformedOffset =
                        (second as OffsetMapping).originalToTransformed((third as TextFieldValue).selection.start)
                    // With no layout result yet, an all-zero rect is used, which gives a
                    // zero-length line at the top-left.
                    val cursorRect = (fourth as TextFieldState).layoutResult?.value?.getCursorRect(transformedOffset)
                        ?: Rect(0f, 0f, 0f, 0f)
                    val cursorWidth = with(scope) { DefaultCursorThickness.toPx() }
                    val halfWidth = cursorWidth / 2
                    // The stroke is centred half a thickness right of the cursor's left edge and
                    // clamped to stay inside the width. With a 100 px width and 2 px thickness, a
                    // cursor at left 99.5 gives 100.5, which is clamped to 99.
                    val left = (cursorRect.left + halfWidth)
                        .coerceAtMost(
                            scope.size.width - halfWidth
                        )
                    scope.drawLine(
                        fifth as Brush,
                        Offset(left, cursorRect.top),
                        Offset(left, cursorRect.bottom),
                        cursorWidth,
                        alpha = progress,
                    )
                }
            }

            2 -> {
                val pipeline = arg as Pipeline<Any, Any>
                val interceptor = PluginInterceptor(
                    second as PluginBuilder<Any>,
                    third as String,
                    fourth as Function4<*, *, *, *, *>,
                    fifth as Function2<*, *, *>,
                    null,
                )
                // The interceptor is installed at the phase held in first and runs whenever the
                // pipeline passes through that phase.
                pipeline.intercept(
                    first as PipelinePhase,
                    interceptor as suspend PipelineContext<Any, Any>.(Any) -> Unit,
                )
            }

            3 -> {
                val scope = arg as DisposableEffectScope
                val popupLayout = first as PopupLayout
                // The popup is shown before the dismiss callback, properties, the string in third
                // and the layout direction are applied to it.
                popupLayout.show()
                popupLayout.updateParameters(
                    second as (() -> Unit)?,
                    fourth as PopupProperties,
                    third as String,
                    fifth as LayoutDirection,
                )
                // On dispose, the popup's composition is torn down before its window is dismissed.
                return scope.onDispose {
                    popupLayout.disposeComposition()
                    popupLayout.dismiss()
                }
            }

            4 -> {
                val builder = arg as ApplicationEngineEnvironmentBuilder
                builder.log = first as Logger
                builder.configurePlatformProperties(second as Array<String>)

                val config = fourth as ApplicationConfig
                builder.config = config

                builder.rootPath = third as String
                val commandLineMap = fifth as Map<String, String>

                val host = commandLineMap["-host"] ?: config.tryGetString(ConfigKeys.hostConfigPath) ?: "0.0.0.0"
                val port = commandLineMap["-port"] ?: config.tryGetString(ConfigKeys.hostPortPath)
                val sslPort = commandLineMap["-sslPort"] ?: config.tryGetString(ConfigKeys.hostSslPortPath)
                val keyStorePath = commandLineMap["-sslKeyStore"] ?: config.tryGetString(ConfigKeys.hostSslKeyStore)
                // Both passwords come only from config, never from the command line, and are
                // trimmed of surrounding whitespace.
                val keyStorePassword =
                    config.tryGetString(ConfigKeys.hostSslKeyStorePassword)?.trim()
                val privateKeyPassword =
                    config.tryGetString(ConfigKeys.hostSslPrivateKeyPassword)?.trim()
                val keyAlias = config.tryGetString(ConfigKeys.hostSslKeyAlias) ?: "mykey"
                // String.toBoolean is true only for "true" in any letter case, so "yes" turns
                // development mode off. An absent key falls back to the platform default.
                builder.developmentMode =
                    config.tryGetString(ConfigKeys.developmentModeKey)?.toBoolean() ?: PlatformUtils.IS_DEVELOPMENT_MODE
                // A plain connector is added only when a port came from either source. A
                // non-numeric port makes toInt throw NumberFormatException.
                if (port != null) {
                    builder.connectors.add(
                        EngineConnectorBuilder().apply {
                            this.host = host
                            this.port = port.toInt()
                        },
                    )
                }
                if (sslPort != null) {
                    builder.configureSSLConnectors(
                        host,
                        sslPort,
                        keyStorePath,
                        keyStorePassword,
                        privateKeyPassword,
                        keyAlias,
                    )
                }
                // With neither port given, this throws IllegalArgumentException after the logger,
                // config and root path are already set on the builder.
                require(port != null || sslPort != null) { "Neither port nor sslPort specified. Use command line options -port/-sslPort or configure connectors in application.conf" }

                // A -watch value is split on commas without trimming, so "a, b" gives "a" and "
                // b". The builder's watch paths stay untouched when neither source supplies a
                // list.
                val watchPaths = commandLineMap["-watch"]?.split(",") ?: config.tryGetStringList(ConfigKeys.hostWatchPaths)
                if (watchPaths != null) builder.watchPaths = watchPaths
            }

            5 -> {
                val builder = arg as ApplicationEngineEnvironmentBuilder
                // Because second is added on the right, any element in it, such as a dispatcher or
                // Job, replaces the scope's element with the same key.
                builder.parentCoroutineContext = ((first as CoroutineScope).coroutineContext.plus((second as CoroutineContext)))
                builder.log = (KtorSimpleLogger("ktor.application"))
                builder.watchPaths = (third as List<String>)
                builder.module(fourth as Application.() -> Unit)
                builder.connectors.addAll(fifth as Array<EngineConnectorConfig>)
            }

            // The argument is not read, so each call re-applies the default background with the
            // same stored view, context, drawable and list.
            6 -> {
                (first as DivBackgroundBinder).applyDefaultBackground(
                    second as View,
                    third as BindingContext,
                    fourth as Drawable?,
                    fifth as List<DivBackground>?,
                )
            }

            7 -> {
                // The visibility argument is only type-checked. applyVisibility works from the
                // stored view, div and resolver, with false as its last argument.
                arg as DivVisibility
                (first as DivBaseBinder).applyVisibility(
                    second as View,
                    third as Div2View,
                    fourth as DivBase,
                    fifth as ExpressionResolver,
                    false,
                )
            }

            8 -> {
                // The view passed in, not a stored one, is bound through the custom binder's
                // container adapter under the state path held in fifth.
                val view = arg as View
                (first as DivCustomBinder).divCustomContainerViewAdapter.bindView(
                    view,
                    second as DivCustom,
                    third as Div2View,
                    fourth as ExpressionResolver,
                    fifth as DivStatePath,
                )
            }

            9 -> {
                (first as DivGifImageBinder).applyContentAlignment(
                    second as DivGifImageView,
                    third as ExpressionResolver,
                    fourth as Expression<DivAlignmentHorizontal>,
                    fifth as Expression<DivAlignmentVertical>,
                )
            }

            10 -> {
                // The Uri is only type-checked. applyImage receives the stored image div and
                // reports through the error collector in fifth.
                arg as Uri
                (first as DivImageBinder).applyImage(
                    second as DivImageView,
                    third as BindingContext,
                    fourth as DivImage,
                    fifth as ErrorCollector,
                )
            }

            // The number is converted but not passed on. applyNativeBackgroundColor receives two
            // DivInput values, from fourth and fifth.
            11 -> {
                (arg as Number).toInt()
                (first as DivInputBinder).applyNativeBackgroundColor(
                    second as DivInputView,
                    third as BindingContext,
                    fourth as DivInput,
                    fifth as DivInput,
                )
            }

            12 -> {
                val horizontalAlignmentExpr = third as Expression<DivAlignmentHorizontal>
                val expressionResolver = fourth as ExpressionResolver
                // Both alignment expressions are evaluated with the same resolver at call time, so
                // current variable values decide the alignment.
                val horizontalAlignment = horizontalAlignmentExpr.evaluate(expressionResolver)
                val verticalAlignment = (fifth as Expression<DivAlignmentVertical>).evaluate(expressionResolver)
                (first as DivInputBinder).applyTextAlignment(second as DivInputView, horizontalAlignment, verticalAlignment)
            }

            13 -> {
                // arg indexes the validator list, and an index outside it throws
                // IndexOutOfBoundsException. The view's text is read afresh on each call.
                val index = (arg as Number).toInt()
                val inputView = third as DivInputView
                (first as DivInputBinder).validate(
                    (second as List<ValidatorItemData>)[index],
                    inputView.text.toString(),
                    inputView,
                    fourth as Div2View,
                    fifth as ExpressionResolver,
                )
            }

            14 -> {
                val textLinearGradient = third as DivLinearGradient
                val expressionResolver = fourth as ExpressionResolver
                // Angle and colormap are evaluated with the resolver in fourth. The colormap then
                // goes through checkIsNotEmpty with the Div2View in fifth before it is applied.
                val angle = textLinearGradient.angle.evaluate(expressionResolver)
                val colormap = textLinearGradient.toColormap(expressionResolver).checkIsNotEmpty(fifth as Div2View)
                (first as DivTextBinder).applyLinearTextGradientColor(
                    second as DivLineHeightTextView,
                    angle,
                    colormap,
                )
            }

            else -> {
                // This default branch serves every code outside 0 to 14. The div's text is
                // evaluated first, then the plain text is applied, and that evaluated text drives
                // hyphenation.
                val divText = first as DivText
                val text = divText.text.evaluate(second as ExpressionResolver)
                val textBinder = third as DivTextBinder
                val divLineHeightTextView = fourth as DivLineHeightTextView
                textBinder.applyPlainText(
                    divLineHeightTextView,
                    fifth as BindingContext,
                    divText,
                )
                textBinder.applyHyphenation(
                    divLineHeightTextView,
                    text,
                )
            }
        }
        return Unit
    }
}
