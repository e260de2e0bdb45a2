/*
 * Contract for setup that receives the Application instance through attach.
 */
package unnamed;

import android.app.Application;

public interface ApplicationInitializer {
    void attach(Application application);
}
