// Stand-in for DivKit's BindingContext (DivKit, not served): only the member valvovia uses.
package com.yandex.div.core.view2

import com.yandex.div.json.expressions.ExpressionResolver

class BindingContext(val expressionResolver: ExpressionResolver)
