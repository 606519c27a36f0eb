package kr.seltaria.seltaria.event;

/**
 * An empty class with no members, so it adds no behavior.
 */
public class TeamEvents
{

}
