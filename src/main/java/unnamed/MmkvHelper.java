package unnamed;

import com.quaronia.finevideo.AppContext;
import com.tencent.mmkv.MMKV;

/** Opens the app's MMKV stores by name (MMKV is set up once, at the first store opened). */
public final class MmkvHelper {

    private static volatile boolean initialized;

    private MmkvHelper() {
    }

    public static MMKV getMmkv(String name) {
        if (!initialized) {
            synchronized (MmkvHelper.class) {
                if (!initialized) {
                    MMKV.initialize(AppContext.getContext());
                    initialized = true;
                }
            }
        }
        return MMKV.mmkvWithID(name);
    }
}
