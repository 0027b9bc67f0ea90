package android.databinding;

/**
 * The data binding compiler generates this interface for each app (library 1.3.1 ships without it):
 * it would hold getters for binding adapters that are instance methods. The app's bindings use only
 * static adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
