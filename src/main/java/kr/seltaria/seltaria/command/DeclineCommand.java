package kr.seltaria.seltaria.command;

// 초대거절
public class DeclineCommand {
}
