// Stand-in for the game's CompoundTag: named values (ints, booleans, strings, lists, compounds).
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Serializable {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> keySet() {
        return values.keySet();
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** A missing or non-compound value reads as a new empty compound. */
    public CompoundTag getCompoundOrEmpty(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
