package androidx.databinding;

/**
 * The app's binding component type; the data binding compiler writes it for the app module. This
 * app has no binding adapters of its own, so it declares no getters.
 */
public interface DataBindingComponent {
}
