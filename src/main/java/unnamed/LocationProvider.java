/*
 * One-method source of the current LocationInfo; implementations may return null when none is
 * available.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface LocationProvider {
    @Nullable
    LocationInfo getLocation();
}
