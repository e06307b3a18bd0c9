package android.databinding;

/**
 * The binding component the data binding compiler would generate for this app. The app has no
 * instance binding adapters, so it declares nothing; the 1.3.1 runtime only names the type.
 */
public interface DataBindingComponent {
}
