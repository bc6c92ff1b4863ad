/*
 * Declares an empty final class with only a no-argument constructor.
 */
package rewarded.bridge;

public final class PlaceholderHolder {
    public PlaceholderHolder() {
        super();
    }
}
