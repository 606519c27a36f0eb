// Stand-in for Forge's IForgeRegistry: values by name.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
    void register(String key, V value);

    V getValue(String key);

    String getKey(V value);
}
