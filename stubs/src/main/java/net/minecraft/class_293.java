// Stand-in for the game's vertex format; class_5596 is the draw mode.
package net.minecraft;

public class class_293 {
    public enum class_5596 { field_27382 }
}
