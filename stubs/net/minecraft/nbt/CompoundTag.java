// Stand-in for Minecraft 1.20.1's CompoundTag: named values; a missing or other-typed key reads as "", false or 0.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** putString */
    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    /** put */
    public Tag m_128365_(String key, Tag value) {
        return values.put(key, value) instanceof Tag old ? old : null;
    }

    /** getString */
    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    /** getBoolean */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    /** getInt */
    public int m_128451_(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    /** contains */
    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /** getList: empty when absent or when its elements are not of the type asked for (10 compound, 8 string). */
    public ListTag m_128437_(String key, int type) {
        if (!(values.get(key) instanceof ListTag list)) return new ListTag();
        // Only compound (10) and string (8) lists are recognised, so a non-empty list asked for by
        // any other type id reads as empty, unlike Minecraft, which checks every tag type.
        Class<?> kind = type == 10 ? CompoundTag.class : type == 8 ? StringTag.class : Void.class;
        return list.isEmpty() || kind.isInstance(list.get(0)) ? list : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public String toString() {
        return values.entrySet().stream()
                .map(e -> e.getKey() + ":" + (e.getValue() instanceof String s ? '"' + s + '"'
                        : e.getValue() instanceof Boolean b ? (b ? "1b" : "0b") : e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
}
