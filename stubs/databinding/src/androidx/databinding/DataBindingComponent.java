// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
// per app; this app declares no binding adapters that need an instance, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
