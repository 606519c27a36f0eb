// Stand-in for Forge's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<String, V> values = new LinkedHashMap<>();

    @Override
    public void register(String key, V value) {
        values.put(key, value);
    }

    @Override
    public V getValue(String key) {
        // Gives null for unknown keys, where Forge gives a defaulted registry's default.
        return values.get(key);
    }

    @Override
    public String getKey(V value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
