/*
 * Single BiConsumer whose kind field picks one of three handlers, each receiving both arguments
 * cast to that handler's types and calling into the object held in clazz.
 */
package valvovia.consumers2;

import android.net.Uri;
import android.widget.ImageView;

import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class BiConsumerDispatcher
implements BiConsumer {
    public final int kind;
    public final Object clazz;

    public BiConsumerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.clazz = target;
    }

    @Override
    public final void accept(Object first, Object second) {
        // Java matches cases regardless of their order, so default takes every kind other than 0
        // and 1, for example 2. The stored object and both arguments must match the chosen
        // branch's casts, otherwise a ClassCastException is thrown.
        switch (this.kind) {
            default: {
                String violationType = (String)first;
                String violationMessage = (String)second;
                ((RichMediaAdContentView.Callback)this.clazz).onAdViolation(violationType, violationMessage);
                return;
            }
            case 1: {
                String firstValue = (String)first;
                String secondValue = (String)second;
                MraidPresenterImpl.f((MraidPresenterImpl)this.clazz, firstValue, secondValue);
                return;
            }
            case 0: 
        }
        // Kind 0 continues here.
        Uri uri = (Uri)first;
        ImageView imageView = (ImageView)second;
        NativeAdRepository.r((NativeAdRepository)this.clazz, uri, imageView);
    }
}
