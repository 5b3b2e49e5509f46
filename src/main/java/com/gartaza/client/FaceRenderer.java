/*
 * Keeps at most one face in static state that tick advances and render draws. With no face, tick
 * counts spawnCooldown down and then calls trySpawnFace, which is further gated by nextAttemptTick
 * in world time and a one-in-five roll before it places a face with a random texture and scale. A
 * face is dropped with a 200 to 599 tick cooldown when the player's view points at it, or with a
 * 100 tick cooldown once it is older than 15000 ms. render draws the face as a textured square
 * offset from the camera.
 */
package com.gartaza.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * Handles face spawning and rendering logic.
 * Faces spawn randomly, despawn if player looks at them, or after 15 seconds.
 */
@Environment(EnvType.CLIENT)
public class FaceRenderer {
    
    private static final Random RANDOM = new Random();
    /**
     * The single active face; null means none, and only then does tick try to spawn.
     */
    private static FaceInstance currentFace = null;
    /**
     * Counted in tick calls. Both this and nextAttemptTick must have passed before a spawn is
     * attempted, so the later of the two decides.
     */
    private static int spawnCooldown = 0;
    
    public static void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null) {
            // Between sessions: the next world's time starts anew, so attempts do too.
            nextAttemptTick = 0;
            return;
        }
        class_746 player = client.field_1724;
        
        if (spawnCooldown > 0) spawnCooldown--;
        if (currentFace == null) {
            if (spawnCooldown <= 0) {
                trySpawnFace(player);
            }
            return;
        }
        // The look check runs before the age check, so a face that is viewed on the tick it also
        // expires gets the longer cooldown.
        if (isPlayerLooking(player, currentFace.getPosition())) {
            currentFace = null;
            // nextInt(400) yields 0 to 399, so the wait is 200 to 599 ticks.
            spawnCooldown = 200 + RANDOM.nextInt(400);
            return;
        }
        if (currentFace.isExpired(15000)) {
            currentFace = null;
            spawnCooldown = 100;
        }
        
    }

    /**
     * World time of the next spawn attempt; reset by tick while there is no world or player.
     */
    private static long nextAttemptTick = 0;
    
    private static void trySpawnFace(class_1657 player) {
        // Attempts are gated on this world value rather than on how often tick is called.
        long currentTick = player.method_37908().method_8510();

        if (currentTick < nextAttemptTick) {
            return;
        }

        // Next attempt in 7 to 10 minutes (in ticks)
        nextAttemptTick = currentTick + 8400 + RANDOM.nextInt(3601);

        // 1 in 5 chance to actually spawn
        if (RANDOM.nextInt(5) != 0) {
            return;
        }

        class_243 pos = findSpawnPosition(player);
        if (pos == null) return;

        class_2960 tex = FaceTextureManager.randomFace();
        if (tex == null) return;

        currentFace = new FaceInstance(pos, tex);
        // Gives a scale from 1.5 up to just under 4.0.
        currentFace.setScale(1.5f + RANDOM.nextFloat() * 2.5f);
    }
    
    private static class_243 findSpawnPosition(class_1657 player) {
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 side = new class_243(-look.field_1350, 0, look.field_1352).method_1029();

        // Spans -10 to just under 10 along side.
        double sideOffset = (RANDOM.nextDouble() - 0.5) * 20;
        // Gives -6 down to just above -18, applied along look.
        double forwardOffset = -6.0 - (RANDOM.nextDouble() * 12.0); // behind the player

        return player.method_19538()
            .method_1019(side.method_1021(sideOffset))
            .method_1019(look.method_1021(forwardOffset))
            .method_1031(0, 1 + (RANDOM.nextDouble() * 2.0), 0); // 1 to 3 blocks above the feet
    }
    
    private static boolean isPlayerLooking(class_1657 player, class_243 target) {
        class_243 look = player.method_5828(1.0F).method_1029();
        class_243 toTarget = target.method_1020(player.method_33571()).method_1029();
        
        double dot = look.method_1026(toTarget);
        // Both vectors are normalized first; read as a cosine, 0.9 accepts targets within about 26
        // degrees of the view direction.
        return dot > 0.9;
    }
    
    public static void render(WorldRenderContext context) {
        if (currentFace == null) return;
        
        class_4184 camera = context.camera();
        class_243 camPos = camera.method_19326();
        class_4587 matrices = context.matrixStack();

        // Pushed here and popped at the end with no early return in between, so the context's
        // shared stack is left as it was found.
        matrices.method_22903();
        
        class_243 pos = currentFace.getPosition();
        // Translates by pos minus camPos, component by component, placing the face relative to the
        // camera.
        matrices.method_22904(
            pos.field_1352 - camPos.field_1352,
            pos.field_1351 - camPos.field_1351,
            pos.field_1350 - camPos.field_1350
        );
        
        // Billboard rotation
        matrices.method_22907(camera.method_23767());
        
        float scale = currentFace.getScale();
        matrices.method_22905(scale, scale, scale);

        // Blend is turned on only for this draw and turned off again after the buffer is drawn.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34542);
        RenderSystem.setShaderTexture(0, currentFace.getTexture());

        Matrix4f matrix = matrices.method_23760().method_23761();

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(
            class_293.class_5596.field_27382, 
            class_290.field_1585
        );

        // Corners span -0.5 to 0.5, so after scaling the square is scale units wide; the lower
        // corners get 1 as their second value and the upper corners get 0.
        buffer.method_22918(matrix, -0.5f, -0.5f, 0).method_22913(0, 1);
        buffer.method_22918(matrix, 0.5f, -0.5f, 0).method_22913(1, 1);
        buffer.method_22918(matrix, 0.5f, 0.5f, 0).method_22913(1, 0);
        buffer.method_22918(matrix, -0.5f, 0.5f, 0).method_22913(0, 0);

        class_286.method_43433(buffer.method_60800());

        RenderSystem.disableBlend();
        matrices.method_22909();
    }
    
    /**
     * Returns the live instance, so a caller can change its scale or alpha.
     */
    public static FaceInstance getCurrentFace() {
        return currentFace;
    }
    
}
