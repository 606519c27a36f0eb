/*
 * Registers the operator command "깃발 <player> <color>". It builds a flag item picked by colour and
 * tags it with an empty NationName, the upper-cased colour text as TeamColor, and KingFlag set to
 * true. It then puts the item into the target's inventory and notifies both the target and the
 * command source.
 */
package kr.seltaria.seltaria.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import kr.seltaria.seltaria.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class FlagCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("깃발")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("color", StringArgumentType.word())
                        .executes(ctx -> {
                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                            // The input is upper-cased before the switch, so "blue" and "Blue"
                            // both match the "BLUE" case.
                            String color = StringArgumentType.getString(ctx, "color").toUpperCase();

                            ItemStack flag;
                            switch (color) {
                                case "BLUE" -> flag = new ItemStack(ModItems.FLAG_BLUE.get());
                                case "GREEN" -> flag = new ItemStack(ModItems.FLAG_GREEN.get());
                                case "YELLOW" -> flag = new ItemStack(ModItems.FLAG_YELLOW.get());
                                case "ORANGE" -> flag = new ItemStack(ModItems.FLAG_ORANGE.get());
                                case "RED" -> flag = new ItemStack(ModItems.FLAG_RED.get());
                                // Any unmatched word gives the red item, while the TeamColor tag
                                // still stores the typed text. For example, "purple" produces a
                                // red flag with TeamColor "PURPLE".
                                default -> flag = new ItemStack(ModItems.FLAG_RED.get()); // 기본값
                            }

                            // The empty NationName is what makes this an unnamed flag, as the
                            // message to the player says.
                            flag.m_41784_().m_128359_("NationName", ""); // 이름 생략
                            flag.m_41784_().m_128359_("TeamColor", color);
                            flag.m_41784_().m_128379_("KingFlag", true);

                            target.m_150109_().m_36054_(flag);
                            target.m_213846_(Component.m_237113_("이름없는 깃발을 지급받았습니다.").m_130940_(ChatFormatting.GOLD));

                            // The feedback echoes the upper-cased colour text, even when the red
                            // fallback item was given.
                            ctx.getSource().m_288197_(() ->
                                Component.m_237113_(target.m_7755_().getString() + " 에게 " + color + " 깃발을 지급했습니다."), true);

                            return 1;
                        })
                    )
                )
        );
    }
}
