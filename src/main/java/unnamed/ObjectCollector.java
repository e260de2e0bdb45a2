package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ObjectCollector {

    public final ArrayList<Object> items;

    public ObjectCollector(int initialSize) {
        items = new ArrayList<>(initialSize);
    }

    public void add(Object object) {
        items.add(object);
    }

    /**
     * Adds all the elements from the given object to the current collection. Acceptable object types are: Array, Collection, Iterable and
     * Iterator. Any other value results in a {@link UnsupportedOperationException}.
     *
     * @param object One of the acceptable object types
     */
    public void spread(Object object) {
        // A null argument adds nothing and does not throw.
        if (object == null) return;

        // Only reference arrays match here. A primitive array such as int[] falls through to the
        // exception.
        if (object instanceof Object[]) {
            Object[] array = (Object[]) object;
            if (array.length > 0) {
                // Capacity grows once for the whole array instead of step by step.
                items.ensureCapacity(items.size() + array.length);
                Collections.addAll(items, array);
            }
        } else if (object instanceof Collection) {
            // Collection is tested before Iterable because every Collection is also Iterable, and
            // addAll is the faster path.
            items.addAll((Collection<?>) object);
        } else if (object instanceof Iterable) {
            for (Object item : (Iterable<?>) object) {
                items.add(item);
            }
        } else if (object instanceof Iterator) {
            // The iterator is consumed and left exhausted.
            Iterator<?> iterator = (Iterator<?>) object;
            while (iterator.hasNext())
                items.add(iterator.next());
        } else
            throw new UnsupportedOperationException("Don't know how to spread " + object.getClass());
    }

    public int size() {
        return items.size();
    }

    public Object[] toArray(Object[] initialBlock) {
        // If initialBlock is large enough it is filled and returned, with null placed after the
        // last item. Otherwise a new array of the same runtime type is returned.
        return items.toArray(initialBlock);
    }
}
