/*
 * Declares an empty class with no fields or methods.
 */
package kr.seltaria.seltaria.core;

public class BeamManager {
}
