// Stand-in for android.databinding.DataBindingComponent, which the data-binding compiler generates
// for an app: this app declares no instance binding adapters, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
