// Stand-in for androidx.databinding.DataBindingComponent (the data binding runtime, served by no registry reached
// here): the type of the binding component the bindings pass along; this app has none (always null).
package androidx.databinding;

public interface DataBindingComponent {
}
