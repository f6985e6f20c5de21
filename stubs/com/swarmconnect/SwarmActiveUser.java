/*
 * Stand-in for the Swarm service's logged-in user; the stand-in never logs anyone in.
 */
package com.swarmconnect;

public class SwarmActiveUser {
}
