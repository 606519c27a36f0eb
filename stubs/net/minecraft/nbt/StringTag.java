// Stand-in for Minecraft 1.20.1's StringTag.
package net.minecraft.nbt;

public class StringTag implements Tag {
    final String value;

    private StringTag(String value) {
        this.value = value;
    }

    /** valueOf */
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        // Inner quotes stay unescaped, unlike Minecraft's.
        return '"' + value + '"';
    }
}
