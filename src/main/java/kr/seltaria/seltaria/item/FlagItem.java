/*
 * Defines a banner item whose stack tag can tie it to a nation. Its shown name is built from the
 * NationName and KingFlag tag entries and tinted with the nation's chat colour. The nation is
 * looked up through TeamManager and the colour is mapped through TeamColorManager. Using a flag
 * that has no name, on the side where level.f_46443_ is false, puts the holder into
 * NationCreateManager's pending state and asks for a name in chat.
 */
package kr.seltaria.seltaria.item;

import kr.seltaria.seltaria.team.NationCreateManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamColorManager;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class FlagItem extends BannerItem {

    /**
     * Tag keys for flag stacks. NATION_NAME and IS_KING_FLAG drive the shown name, and NATION_NAME
     * also decides whether using the flag starts nation creation.
     */
    public static final String NATION_NAME = "NationName";
    public static final String TEAM_COLOR = "TeamColor";
    public static final String IS_KING_FLAG = "KingFlag";

    /**
     * Passes the standing and wall blocks to the banner parent, with properties adjusted by
     * m_41487_(1). ModItems supplies the same block pair for every colour.
     */
    public FlagItem(Block standingBlock, Block wallBlock) {
        super(standingBlock, wallBlock, new Item.Properties()
                .m_41487_(1));
    }

    /**
     * Builds the shown name from the stack tag. With NationName "Alpha", the text is "Alpha 국기"
     * (flag), or "Alpha 왕국기" (kingdom flag) when KingFlag is true. Without the entry, the text is
     * "이름없는 국기" (nameless flag) in yellow.
     */
    @Override
    public Component m_7626_(ItemStack stack) {

        // The tag can be null on a stack that carries none, hence the null check before NationName
        // is read.
        CompoundTag tag = stack.m_41783_();

        if (tag != null && tag.m_128441_(NATION_NAME)) {

            String nationName = tag.m_128461_(NATION_NAME);

            NationData nation =
                    TeamManager.getNation(nationName);

            // Gold is kept when TeamManager has no nation under the stored name, so such a flag
            // still shows its name, only in the default colour.
            ChatFormatting color =
                    ChatFormatting.GOLD;

            if (nation != null) {

                color =
                        TeamColorManager.getChatColor(
                                nation.getTeamColor()
                        );

            }

            boolean kingFlag =
                    tag.m_128471_(IS_KING_FLAG);

            if (kingFlag) {
                return Component.m_237113_(
                                nationName + " 왕국기"
                        ).m_130940_(color);
            }

            return Component.m_237113_(
                            nationName + " 국기"
                    ).m_130940_(color);

        }

        return Component.m_237113_(
                        "이름없는 국기"
                ).m_130940_(ChatFormatting.YELLOW);

    }

    /**
     * Handles using the flag. Only where level.f_46443_ is false does anything happen: a flag
     * whose NationName is present and non-empty returns at once through m_19098_. An unnamed flag
     * registers the holder with NationCreateManager and sends the chat prompt. Using it again
     * before a name arrives resets the pending name through startCreating.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(
            Level level,
            Player player,
            InteractionHand hand
    ) {

        ItemStack stack =
                player.m_21120_(hand);

        if (!level.f_46443_) {

            CompoundTag tag =
                    stack.m_41784_();

            // An empty stored name counts as no name, so a flag tagged with an empty NationName
            // still starts creation.
            if (
                    tag.m_128441_(NATION_NAME)
                            && !tag.m_128461_(NATION_NAME).isEmpty()
            ) {
                return InteractionResultHolder.m_19098_(stack);
            }

            // 국가 생성 시작
            NationCreateManager.startCreating(
                    player.m_20148_()
            );

            player.m_213846_(
                    Component.m_237113_(
                            "국가 이름을 채팅으로 입력하세요."
                    ).m_130940_(ChatFormatting.AQUA)
            );

            // The creation branch is the only path that returns through m_19090_; the early return
            // and the f_46443_ path both use m_19098_.
            return InteractionResultHolder.m_19090_(stack);
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    /**
     * Answers false for every stack, whatever its tag holds.
     */
    @Override
    public boolean m_5812_(ItemStack stack) {
        return false;
    }
}
