// Stand-in for DivKit's DivCollectionItemBuilder (DivKit, not served): only the type valvovia names.
package com.yandex.div2

class DivCollectionItemBuilder
