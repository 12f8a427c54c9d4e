// Stand-in for DivComparatorReporter (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.core.view2.animations;

public class DivComparatorReporter {
}
