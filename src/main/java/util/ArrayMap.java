/*
 * Only put adds or changes entries: a new key goes to the end of the list and an existing key
 * keeps its slot with the new value, so keyAt and valueAt index in first-insertion order. Every
 * lookup walks the entry list, so get, containsKey and put take time linear in the number of
 * entries.
 */
package util;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * A map that keeps its entries in insertion order in a list, so that they can be read by index.
 * Lookups, equality, hash and text come from AbstractMap, over the entries.
 */
public final class ArrayMap<K, V> extends AbstractMap<K, V> {
    /**
     * Set after each new key to the list's size; size() itself is computed from entrySet, not from
     * this field.
     */
    public int size;
    private final ArrayList<Entry<K, V>> entries = new ArrayList<>();

    public K keyAt(int index) {
        return entries.get(index).getKey();
    }

    public V valueAt(int index) {
        return entries.get(index).getValue();
    }

    @Override
    public V put(K key, V value) {
        for (Entry<K, V> entry : entries) {
            // Objects.equals lets a null key be found and replaced like any other.
            if (Objects.equals(entry.getKey(), key)) {
                // setValue returns the previous value, so put returns the old value for a known
                // key and null for a new one; a stored null therefore looks the same as an absent
                // key here.
                return entry.setValue(value);
            }
        }
        entries.add(new SimpleEntry<>(key, value));
        size = entries.size();
        return null;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new AbstractSet<Entry<K, V>>() {
            @Override
            public Iterator<Entry<K, V>> iterator() {
                // The unmodifiable view makes iterator removal throw
                // UnsupportedOperationException, so AbstractMap's remove of a present key and
                // clear of a non-empty map throw as well.
                return Collections.unmodifiableList(entries).iterator();
            }

            @Override
            public int size() {
                return entries.size();
            }
        };
    }
}
