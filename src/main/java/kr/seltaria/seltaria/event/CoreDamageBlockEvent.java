/*
 * Declares an empty class with no handlers, so it reacts to no events.
 */
package kr.seltaria.seltaria.event;

public class CoreDamageBlockEvent {}
