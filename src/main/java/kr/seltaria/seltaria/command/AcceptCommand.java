package kr.seltaria.seltaria.command;

//초대수락
public class AcceptCommand {
}
