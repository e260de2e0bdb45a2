package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public interface OnResultCallback {
    void onResult(@NonNull ResultPayload payload, int requestCode);
}
