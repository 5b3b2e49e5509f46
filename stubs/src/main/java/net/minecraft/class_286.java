// Stand-in for the game's buffer renderer: draws a built buffer with the current shader and texture.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public class class_286 {
    public static void method_43433(class_287 built) {
        RenderSystem.drawnTexture = RenderSystem.shaderTextures[0];
        RenderSystem.drawnVertices = built.vertices;
    }
}
