/*
 * Builds face textures from a folder under the game directory and hands out random ones.
 * initialize creates the folder, copies each bundled resource found under faces into it without
 * overwriting existing files, then calls reloadFaces. reloadFaces releases the ids it registered
 * before, then registers each png, jpg or jpeg file of at most 2048 pixels per side as
 * gartaza:face_0, face_1 and so on. LOADED_FACES is the list shared by reloadFaces and randomFace,
 * which falls back to minecraft:missingno when it is empty. initialize needs the client's resource
 * manager to exist.
 */
package com.gartaza.client;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Stream;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

/**
 * Manages face texture loading and reloading from the gartaza/faces directory.
 * Handles both bundled assets and user-added faces with hot-reload support.
 */
@Environment(EnvType.CLIENT)
public class FaceTextureManager {

    private static final Random RANDOM = new Random();

    public static final Path FACE_FOLDER = FabricLoader.getInstance()
            .getGameDir()
            .resolve("gartaza")
            .resolve("faces");

    private static final List<class_2960> LOADED_FACES = new ArrayList<>();

    /**
     * One catch covers all three steps, so a failure creating the folder also skips the copy and
     * the first load.
     */
    public static void initialize() {
        try {
            createFolders();
            copyAllDefaultFaces();
            reloadFaces();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void createFolders() throws IOException {
        Files.createDirectories(FACE_FOLDER);
    }

    private static void copyAllDefaultFaces() throws IOException {
        class_310 client = class_310.method_1551();

        Map<class_2960, class_3298> resources =
            client.method_1478().method_14488(
                "faces",
                id -> true // accept everything
            );

        if (resources.isEmpty()) {
            System.out.println("[GartaZa] No bundled faces found in assets/gartaza/faces/");
            return;
        }

        for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {

            class_2960 id = entry.getKey();
            class_3298 resource = entry.getValue();

            String path = id.method_12832();
            // Only the last path segment is kept, so bundled files in subfolders land flat in the
            // folder, and two resources with the same file name share one target, where the first
            // one the map yields wins.
            String fileName = path.substring(path.lastIndexOf('/') + 1);

            Path target = FACE_FOLDER.resolve(fileName);

            // Only copy if not already present
            if (Files.exists(target)) {
                continue;
            }

            // Each copy has its own catch, so one failing resource does not stop the rest.
            try (InputStream in = resource.method_14482()) {
                Files.copy(in, target); 
            } catch (Exception e) {
                System.out.println("[GartaZa] Failed copying: " + id);
                e.printStackTrace();
            }
        }
    }

    public static void reloadFaces() {
        class_310 client = class_310.method_1551();

        // Clear old textures from GPU
        for (class_2960 id : LOADED_FACES) {
            // Ids are released before the list is cleared because the same face_N ids are reused
            // by the load below.
            client.method_1531().method_4615(id);
        }
        LOADED_FACES.clear();

        // If the folder is missing, Files.list throws into the outer catch and LOADED_FACES stays
        // empty, so randomFace falls back.
        try (Stream<Path> paths = Files.list(FACE_FOLDER)) {

            List<Path> images = paths
                .filter(Files::isRegularFile)
                .filter(p -> {
                    // The whole path is lowercased, so extensions match regardless of case, e.g.
                    // FACE.PNG passes.
                    String name = p.toString().toLowerCase();
                    return name.endsWith(".png")
                        || name.endsWith(".jpg")
                        || name.endsWith(".jpeg");
                })
                .toList();

            int index = 0;

            for (Path path : images) {

                try (InputStream in = Files.newInputStream(path)) {

                    class_1011 image = class_1011.method_4309(in);

                    // VRAM safety check
                    if (image.method_4307() > 2048 || image.method_4323() > 2048) {
                        // The image is closed here because no texture takes it; an image of 2049
                        // by 10 pixels is skipped.
                        image.close();
                        continue;
                    }

                    class_1043 texture = new class_1043(image);

                    // index advances only for images that pass the size check, so skipped files
                    // leave no gap in the numbering.
                    class_2960 id = class_2960.method_60655(
                        "gartaza",
                        "face_" + index++
                    );

                    client.method_1531().method_4616(id, texture);

                    LOADED_FACES.add(id);
                }
                catch (Exception e) {
                    // Per-file catch: an unreadable image is skipped and the loop goes on to the
                    // next.
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class_2960 FALLBACK =
        class_2960.method_60655("minecraft", "missingno");
    
    public static class_2960 randomFace() {
        if (LOADED_FACES == null || LOADED_FACES.isEmpty()) {
            // Returning here also avoids nextInt(0), which throws.
            return FALLBACK;
        }

        class_2960 id = LOADED_FACES.get(
            RANDOM.nextInt(LOADED_FACES.size())
        );

        return id != null ? id : FALLBACK;
    }

    public static int getLoadedFaceCount() {
        // Counts the ids registered by the latest reloadFaces.
        return LOADED_FACES.size();
    }
}
