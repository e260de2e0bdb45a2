/*
 * Request whose URL comes from passing the sensor event path to the base class's buildUrl.
 */
package unnamed;

import android.content.Context;

public final class SensorEventRequest extends BaseRequest {


    public SensorEventRequest(final Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        return buildUrl(SensorEventRequest.SENSOR_EVENT_PATH);
    }

    public static final String SENSOR_EVENT_PATH = "/api/sensor/event";
}
