/*
 * Three public mutable counters for wins, losses and draws, each starting at zero.
 */
package com.brironex.find;

public class PlayerStats {
    public int wins;
    public int losses;
    public int draws;
}
