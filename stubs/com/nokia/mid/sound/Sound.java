/*
 * Stand-in for the phone maker's sound library, which no registry serves: only the type, as
 * nothing calls a member of it.
 */
package com.nokia.mid.sound;

public class Sound {
}
