// Stands in for the androidx data-binding runtime library (androidx.databinding:databinding-runtime),
// which no registry serves. The real interface is generated per app with binding-adapter getters;
// this app has none.
package androidx.databinding;

/**
 * Supplies binding adapters to bindings.
 */
public interface DataBindingComponent {
}
