/*
 * Extends BaseProvider with an accessor for the held AdCallback2 provider.
 */
package unnamed;

public interface ProviderHolder extends BaseProvider {
    AdCallback2 getProvider();
}
