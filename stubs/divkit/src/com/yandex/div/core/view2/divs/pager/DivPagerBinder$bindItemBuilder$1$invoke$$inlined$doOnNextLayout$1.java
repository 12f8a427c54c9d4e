// Stand-in for DivKit's layout listener of DivPagerBinder (DivKit, not served): only what valvovia calls; does nothing.
package com.yandex.div.core.view2.divs.pager;

import android.view.View;

import com.yandex.div.core.view2.divs.widgets.DivPagerView;

public class DivPagerBinder$bindItemBuilder$1$invoke$$inlined$doOnNextLayout$1 implements View.OnLayoutChangeListener {
    public DivPagerBinder$bindItemBuilder$1$invoke$$inlined$doOnNextLayout$1(DivPagerView view) {
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    }
}
