/*
 * Keeps flag item stacks per player UUID in a static in-memory map, appending the stack from
 * m_41777_ on each save. get hands the whole list back once: it removes the entry, so has turns
 * false afterwards and a second get returns null. clear drops a player's stacks without returning
 * them.
 */
package kr.seltaria.seltaria.team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class FlagSaveManager {

    private static final Map<UUID, List<ItemStack>>
            SAVED_FLAGS =
            new HashMap<>();

    public static void save(UUID uuid, ItemStack stack) {

        // computeIfAbsent creates the list on the first save for a UUID, so later saves append
        // instead of replacing it.
        SAVED_FLAGS.computeIfAbsent(
                uuid,
                k -> new ArrayList<>()
        ).add(
                stack.m_41777_()
        );

    }

    public static boolean has(UUID uuid) {

        return SAVED_FLAGS.containsKey(
                uuid
        );

    }

    public static List<ItemStack> get(UUID uuid) {

        return SAVED_FLAGS.remove(
                uuid
        );

    }

    public static void clear(UUID uuid) {

        SAVED_FLAGS.remove(
                uuid
        );

    }

}
