/*
 * Turns a chat line from a player who is in nation-creation mode into a new nation. The message is
 * swallowed, its text becomes the nation name, and the flag held in the main hand supplies the
 * team color. On success the held flag is swapped for a fresh flag of that color marked as the
 * king flag, the player joins the nation's scoreboard team, nations are saved and creation mode
 * ends. Holding anything but a flag ends creation mode with a message, while a taken name only
 * sends a message.
 */
package kr.seltaria.seltaria.event;

import kr.seltaria.seltaria.item.FlagItem;
import kr.seltaria.seltaria.registry.ModItems;
import kr.seltaria.seltaria.save.NationSaveManager;
import kr.seltaria.seltaria.team.NationCreateManager;
import kr.seltaria.seltaria.team.TeamColorManager;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ChatEvents {

    @SubscribeEvent
    public void onChat(ServerChatEvent event) {

        ServerPlayer player = event.getPlayer();

        // Players not in creation mode are ignored, so their chat goes out as usual.
        if (!NationCreateManager.isCreating(player.m_20148_())) return;

        event.setCanceled(true);

        String nationName = event.getMessage().getString();

        ItemStack stack = player.m_21205_();

        if (!(stack.m_41720_() instanceof FlagItem)) {
            player.m_213846_(Component.m_237113_("국기를 손에 들어주세요."));
            NationCreateManager.finishCreating(player.m_20148_());
            return;
        }

        CompoundTag tag = stack.m_41784_();

        // The color string is copied unchanged into the new flag; only the switch below uppercases
        // it.
        String color = tag.m_128461_("TeamColor");

        // On a refused name the method returns without calling finishCreating, unlike the no-flag
        // case above.
        if (!TeamManager.createNation(
                nationName,
                player.m_20148_(),
                color)) {
            player.m_213846_(Component.m_237113_("이미 존재하는 국가입니다."));
            return;
        }

        ItemStack newFlag;

        // Matching ignores case, so "blue" becomes "BLUE" and picks the blue flag; any value
        // outside the four named colors falls to the red flag.
        switch (color.toUpperCase()) {

            case "BLUE" ->
                    newFlag = ModItems.FLAG_BLUE.get().m_7968_();

            case "GREEN" ->
                    newFlag = ModItems.FLAG_GREEN.get().m_7968_();

            case "YELLOW" ->
                    newFlag = ModItems.FLAG_YELLOW.get().m_7968_();

            case "ORANGE" ->
                    newFlag = ModItems.FLAG_ORANGE.get().m_7968_();

            default ->
                    newFlag = ModItems.FLAG_RED.get().m_7968_();
        }

        CompoundTag newTag = newFlag.m_41784_();

        newTag.m_128359_("NationName", nationName);
        newTag.m_128359_("TeamColor", color);
        newTag.m_128379_("KingFlag", true);

        // The new king flag replaces the flag in the main hand, where it was read from.
        player.m_21008_(
                InteractionHand.MAIN_HAND,
                newFlag
        );

        // Relies on the nation that createNation just registered under this player's ID.
        TeamColorManager.addPlayerToTeam(
                player,
                TeamManager.getNation(
                        player.m_20148_()
                )
        );

        NationSaveManager.save(
                player.m_284548_()
        );

        NationCreateManager.finishCreating(player.m_20148_());

        player.m_213846_(
                Component.m_237113_(
                        "국가 [" + nationName + "] 생성 완료!"
                )
        );
    }
}
