package kr.seltaria.seltaria.network;

/**
 * Declares no members; only the implicit default constructor exists.
 */
public class PacketHandler {}
