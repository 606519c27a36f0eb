/*
 * Registers five flag items, red through orange, each created by a supplier that builds a FlagItem
 * over the same pair of vanilla blocks. The entries differ only in their registry names. A flag's
 * on-screen colour therefore comes from the nation stored in its tag, not from which of these
 * items it is.
 */
package kr.seltaria.seltaria.registry;

import kr.seltaria.seltaria.item.FlagItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Item registrations under the "seltaria" namespace; entries are created only after register(bus)
 * is called.
 */
public class ModItems {

    /**
     * The "seltaria" namespace joins each name registered below; for example, "flag_red" becomes
     * seltaria:flag_red.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(
                    ForgeRegistries.ITEMS,
                    "seltaria"
            );

    /**
     * The supplier runs when the registry event fires, not when this field is initialised, so no
     * FlagItem exists before register(bus) has been called.
     */
    public static final RegistryObject<FlagItem> FLAG_RED =

            ITEMS.register(
                    "flag_red",

                    () -> new FlagItem(

                            Blocks.f_50414_,
                            Blocks.f_50430_
                    )

            );

    /**
     * Same block pair as the red flag; only the registry name differs.
     */
    public static final RegistryObject<FlagItem> FLAG_BLUE =

            ITEMS.register(
                    "flag_blue",

                    () -> new FlagItem(

                            Blocks.f_50414_,
                            Blocks.f_50430_
                    )

            );

    public static final RegistryObject<FlagItem> FLAG_GREEN =

            ITEMS.register(
                    "flag_green",

                    () -> new FlagItem(

                            Blocks.f_50414_,
                            Blocks.f_50430_
                    )

            );

    public static final RegistryObject<FlagItem> FLAG_YELLOW =

            ITEMS.register(
                    "flag_yellow",

                    () -> new FlagItem(

                            Blocks.f_50414_,
                            Blocks.f_50430_
                    )

            );

    public static final RegistryObject<FlagItem> FLAG_ORANGE =

            ITEMS.register(
                    "flag_orange",

                    () -> new FlagItem(

                            Blocks.f_50414_,
                            Blocks.f_50430_
                    )

            );

    /**
     * Hands the deferred register to the given bus; until this runs, none of the five flags is
     * registered.
     */
    public static void register(
            IEventBus bus
    ) {

        ITEMS.register(bus);

    }

}
