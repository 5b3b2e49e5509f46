/*
 * Wires the face feature into the client through three hooks: a tick handler that runs
 * FaceTextureManager.initialize once and then FaceRenderer.tick on every client tick, a world
 * render hook that draws the face after translucent geometry, and a resource reload listener that
 * re-reads the face folder. Texture setup waits for the first tick on which the client's resource
 * manager exists, because initialize reads bundled resources through it.
 */
package com.gartaza.client;

import com.gartaza.GartaZa;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

/**
 * Client-side initialization and tick logic.
 * Handles face spawning, rendering, and resource reloading.
 */
@Environment(EnvType.CLIENT)
public class GartaZaClient implements ClientModInitializer {

    public static final Path FACE_DIR = FabricLoader.getInstance()
            .getGameDir()
            .resolve("GartaZa")
            .resolve("faces");

    private static boolean initialized = false;

    @Override
    public void onInitializeClient() {
        
        // Register client tick event for face logic
        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            if (!initialized && client != null && client.method_1478() != null) {
                // Set before the call, so initialize runs at most once even if it fails, and
                // FaceRenderer.tick still runs on this same tick.
                initialized = true;
                FaceTextureManager.initialize();
            }

            FaceRenderer.tick(client);
        });

        // Register world render event for face rendering
        WorldRenderEvents.AFTER_TRANSLUCENT.register(FaceRenderer::render);

        // Register resource reload listener
        ResourceManagerHelper.get(class_3264.field_14188)
            .registerReloadListener(new SimpleSynchronousResourceReloadListener() {
                @Override
                public class_2960 getFabricId() {
                    return class_2960.method_60655(
                        GartaZa.MOD_ID, "face_reload");
                }

                @Override
                public void method_14491(class_3300 manager) {
                    // A reload can come before the first tick's initialize; reloadFaces then reads
                    // the folder as it stands, and if it is absent the face list is left empty.
                    FaceTextureManager.reloadFaces();
                    GartaZa.LOGGER.info("[FOH] Resource reload detected");
                }
            });
    }
    
}
