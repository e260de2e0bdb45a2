package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Changes to a {@link ByteBundle}: keys to remove and values to set. */
public class MetadataMutations {
    private final List<String> removedKeys = new ArrayList<>();
    private final Map<String, Object> editedValues = new HashMap<>();

    public List<String> getRemovedKeys() {
        return removedKeys;
    }

    public Map<String, Object> getEditedValues() {
        return editedValues;
    }
}
