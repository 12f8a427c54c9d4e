/*
 * Binds a QualityViewModel into a Kotlin Function1 that treats its argument as a List and forwards
 * it, together with the view model, to a static QualityViewModel method. Kind 0 selects
 * postQualityChannels and any other kind selects onChannelsLoaded; invoke returns that method's
 * result.
 */
package valvovia.viewmodelcallbacks;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ViewModels.QualityViewModel;

public final class QualityListFunction implements Function1 {
    public final int kind;
    public final QualityViewModel viewModel;

    public QualityListFunction(QualityViewModel qualityViewModel, int i) {
        this.kind = i;
        this.viewModel = qualityViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        QualityViewModel qualityViewModel = this.viewModel;
        switch (i) {
            case 0:
                return QualityViewModel.postQualityChannels(qualityViewModel, (List) obj);
            default:
                return QualityViewModel.onChannelsLoaded(qualityViewModel, (List) obj);
        }
    }
}
