/*
 * Utility holder that currently has no members.
 */
package kr.seltaria.seltaria.util;

public class ColorUtil {
}
