/*
 * Registers the operator command "멸망" followed by a nation name. Unknown names return 0 with an
 * error message. For a known nation, each online member is removed from their scoreboard team and
 * told the nation fell. Every member, online or not, is removed from the nation's data. The
 * command then passes the nation to CoreManager.destroyNation, saves, broadcasts to all online
 * players and returns 1.
 */
package kr.seltaria.seltaria.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.UUID;

import kr.seltaria.seltaria.core.CoreManager;
import kr.seltaria.seltaria.save.NationSaveManager;
import kr.seltaria.seltaria.team.NationData;
import kr.seltaria.seltaria.team.TeamManager;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;

public class DestroyNationCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("멸망")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("nation", StringArgumentType.greedyString())
                    .executes(ctx -> {
                        String nationName = StringArgumentType.getString(ctx, "nation");
                        NationData nation = TeamManager.getNation(nationName);

                        if (nation == null) {
                            ctx.getSource().m_81352_(Component.m_237113_("존재하지 않는 국가입니다."));
                            // A return of 0 tells Brigadier that the command failed, and nothing
                            // has been changed at this point.
                            return 0;
                        }

                        MinecraftServer server = ctx.getSource().m_81377_();

                        // 팀원 전원 해체
                        for (UUID uuid : new ArrayList<>(nation.getMembers())) {
                            // The loop walks over a copy of the member list, so the removeMember
                            // call inside it does not alter the collection being iterated.
                            ServerPlayer member = server.m_6846_().m_11259_(uuid);
                            if (member != null) {
                                // 1. 스코어보드 Team 제거
                                PlayerTeam playerTeam = server.m_129896_().m_83500_(member.m_6302_());
                                // Players who are not in any team are skipped, so the team removal
                                // is attempted only when a team exists.
                                if (playerTeam != null) {
                                    server.m_129896_().m_6519_(member.m_6302_(), playerTeam);
                                }

                                // 2. 🔔 본인에게 개인 멸망 알림
                                member.m_213846_(Component.m_237113_("§c당신의 국가가 멸망하여 무소속이 되었습니다."));
                            }
                            // This call sits outside the online check, so offline members also
                            // leave the nation's data.
                            nation.removeMember(uuid);
                        }

                        // 코어 엔티티 및 국가 데이터 해체
                        CoreManager.destroyNation(server.m_129783_(), nation);

                        NationSaveManager.save(server.m_129783_());

                        // 서버 전체 알림
                        Component msg = Component.m_237113_("§4☠ 운영자가 " + nationName + " 국가를 멸망시켰습니다.");
                        // The broadcast goes out after the member loop, so former members receive
                        // it as well.
                        for (ServerPlayer sp : server.m_6846_().m_11314_()) {
                            sp.m_213846_(msg);
                        }

                        ctx.getSource().m_288197_(() ->
                                Component.m_237113_(nationName + " 국가를 삭제했습니다."), true);
                        return 1;
                    })
                )
        );
    }
}
