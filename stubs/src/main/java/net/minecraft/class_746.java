// Stand-in for the game's local player.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, class_243 feet) { super(world, feet); }
}
