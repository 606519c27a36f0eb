/*
 * Declares the TeamMenuScreen class in the gui package with no members of its own.
 */
package kr.seltaria.seltaria.gui;

public class TeamMenuScreen {}
