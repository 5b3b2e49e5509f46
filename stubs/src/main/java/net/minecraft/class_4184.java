// Stand-in for the game's camera: its position and rotation.
package net.minecraft;

import org.joml.Quaternionf;

public record class_4184(class_243 position, Quaternionf rotation) {
    public class_243 method_19326() { return position; }
    public Quaternionf method_23767() { return rotation; }
}
