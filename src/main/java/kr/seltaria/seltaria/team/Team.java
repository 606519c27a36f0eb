/*
 * Declares the Team class in the team package with no members of its own.
 */
package kr.seltaria.seltaria.team;

public class Team {

}
