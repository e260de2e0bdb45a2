package unnamed;

import org.json.JSONObject;

/** The analytics service the app provides (found with ServiceLoaderUtils). */
public interface StatisticsService {
    void trackEvent(String eventName, JSONObject properties);
}
