// Stand-in for the AndroidX data binding runtime (not served here): only the members this app calls.
package androidx.databinding;

/**
 * Holder of instance binding adapters. The app's adapters are all static, so it declares nothing.
 */
public interface DataBindingComponent {
}
