// Stand-in for the game's renderer; method_34542 names the position + texture shader.
package net.minecraft;

public class class_757 {
    public static String method_34542() { return "position_tex"; }
}
