// Stand-in for DivKit's ExpressionResolver (DivKit, not served): only the type valvovia names.
package com.yandex.div.json.expressions

interface ExpressionResolver
