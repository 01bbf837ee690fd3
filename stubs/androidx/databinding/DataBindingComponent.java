package androidx.databinding;

/**
 * Stand-in for the androidx.databinding runtime (not served on Maven Central). The generated
 * interface holds one getter per binding-adapter class; this app's bindings use none.
 */
public interface DataBindingComponent {
}
