package kr.seltaria.seltaria.registry;

/**
 * Declares no members; only the implicit default constructor exists.
 */
public class ModCommands {}
