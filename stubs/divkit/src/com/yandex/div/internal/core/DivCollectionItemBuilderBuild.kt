// Stand-in for DivKit's item builder extension (DivKit, not served): only what valvovia calls; builds no items.
package com.yandex.div.internal.core

import com.yandex.div.json.expressions.ExpressionResolver
import com.yandex.div2.DivCollectionItemBuilder

fun DivCollectionItemBuilder.build(resolver: ExpressionResolver): List<Any> = emptyList()
