package androidx.databinding;

/**
 * The app's binding component. An Android build generates it with one getter per instance binding
 * adapter; this app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
