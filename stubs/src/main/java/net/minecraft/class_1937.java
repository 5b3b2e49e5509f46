// Stand-in for the game's world: its age in ticks.
package net.minecraft;

public class class_1937 {
    private long time;

    public class_1937(long time) { this.time = time; }
    public long method_8510() { return time; }
    public void tick() { time++; }
}
