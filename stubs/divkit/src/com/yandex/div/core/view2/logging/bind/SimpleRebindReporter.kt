// Stand-in for DivKit's SimpleRebindReporter (DivKit, not served): only the type valvovia names.
package com.yandex.div.core.view2.logging.bind

class SimpleRebindReporter
