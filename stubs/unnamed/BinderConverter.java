// Stand-in for the SDK's binder-to-interface converter.
package unnamed;

public interface BinderConverter {
    Object convert(Object binder);
}
