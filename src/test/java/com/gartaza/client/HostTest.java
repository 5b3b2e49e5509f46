/*
 * Shared helpers for the ordered face tests: a single static host, file helpers over the faces
 * folder, and loops that tick until a face shows or dismiss a face by looking at it.
 */
package com.gartaza.client;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import example.ClientRun;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

/** Drives the mod through the example host; the game directory is target/game. */
abstract class HostTest {
    static final Path FACES = FaceTextureManager.FACE_FOLDER;
    static ClientRun host;

    static void clearGameDir() throws IOException {
        if (Files.exists(FACES.getParent())) {
            try (Stream<Path> files = Files.walk(FACES.getParent())) {
                // Reverse order deletes children before their folders, since a folder must be
                // empty before it can be deleted.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    static void image(String name, int width, int height) throws IOException {
        Path file = FACES.resolve(name);
        Files.createDirectories(file.getParent());
        // The lowercased extension is the ImageIO format name; with no matching writer,
        // ImageIO.write returns false and writes nothing.
        String format = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file.toFile());
    }

    static FaceInstance tickUntilFace() {
        // Capped at three million ticks, so a face that never appears fails the assertion instead
        // of looping forever.
        for (int i = 0; i < 3_000_000 && FaceRenderer.getCurrentFace() == null; i++) host.tick(1);
        assertNotNull(FaceRenderer.getCurrentFace());
        return FaceRenderer.getCurrentFace();
    }

    static void lookAt(FaceInstance face) {
        // Turning the player only takes effect on the tick that follows, which renders and runs
        // the mod's tick handler.
        host.client.field_1724.lookAt(face.getPosition());
        host.tick(1);
    }
}
