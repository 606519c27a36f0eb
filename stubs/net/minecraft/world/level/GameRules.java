// Stand-in for Minecraft 1.20.1's GameRules: boolean rules by name, false until set; only keepInventory is named.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    /** RULE_KEEPINVENTORY */
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory");

    private final Map<String, Boolean> booleans = new HashMap<>();

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return booleans.getOrDefault(key.getId(), false);
    }

    public void set(Key<BooleanValue> key, boolean value) {
        booleans.put(key.getId(), value);
    }

    public static final class Key<T> {
        private final String id;

        Key(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class BooleanValue {
    }
}
