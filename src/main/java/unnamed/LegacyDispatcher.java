/*
 * Holds one deprecated static dispatch method taking a legacy event and listeners.
 */
package unnamed;

import java.util.List;

public final class LegacyDispatcher {

    @Deprecated
    public static void dispatchLegacy(LegacyEvent event, List listeners) {
    }
}
