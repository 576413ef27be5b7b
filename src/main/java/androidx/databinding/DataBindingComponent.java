package androidx.databinding;

/**
 * Written by the databinding compiler for an app: it lists the getters of the instance binding
 * adapters. The app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
