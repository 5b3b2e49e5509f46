// Stand-in for the game's RenderSystem: keeps the render state and what the last draw drew.
package com.mojang.blaze3d.systems;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.class_2960;

public class RenderSystem {
    public static boolean blend;
    public static String blendFunc;
    public static Supplier<?> shader;
    public static final class_2960[] shaderTextures = new class_2960[12];
    public static class_2960 drawnTexture;
    public static List<float[]> drawnVertices;

    /**
     * Only records the flag; the game's call also changes the OpenGL blend state.
     */
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { blendFunc = "SRC_ALPHA, ONE_MINUS_SRC_ALPHA"; }
    public static void setShader(Supplier<?> program) { shader = program; }
    public static void setShaderTexture(int slot, class_2960 texture) { shaderTextures[slot] = texture; }
}
