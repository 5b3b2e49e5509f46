// Stand-in for the game's camera: its position and rotation.
package net.minecraft;

import org.joml.Quaternionf;

public record class_4184(class_243 method_19326, Quaternionf method_23767) {}
