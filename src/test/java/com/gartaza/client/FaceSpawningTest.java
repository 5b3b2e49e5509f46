/*
 * Checks how faces appear, are drawn and go away. It starts from an empty game directory, so the
 * mod's first tick must create the faces folder itself. The ordered tests share one host: each
 * waits for the next face with tickUntilFace, then inspects its position, its drawn quad or how it
 * disappears. Drawing is observed through the stub RenderSystem, which keeps the texture and
 * vertices of the last draw.
 */
package com.gartaza.client;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;

import example.ClientRun;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_4587;

import org.joml.Matrix4f;
import org.junit.jupiter.api.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FaceSpawningTest extends HostTest {

    @BeforeAll
    static void start() throws Exception {
        clearGameDir();
        host = new ClientRun();
    }

    @Test @Order(1)
    void firstTickCreatesTheFolderAndCopiesTheBundledFace() throws Exception {
        host.tick(1);
        // The bundled copy is read from the classpath to show that the file in the folder is byte
        // for byte the mod's own placeholder.
        byte[] bundled = getClass().getResourceAsStream("/assets/gartaza/faces/placeholder.png").readAllBytes();
        assertArrayEquals(bundled, Files.readAllBytes(FACES.resolve("placeholder.png")));
        assertEquals(1, FaceTextureManager.getLoadedFaceCount());
    }

    @Test @Order(2)
    void aFaceAppearsBehindThePlayer() {
        FaceInstance face = tickUntilFace();
        // Offset from the player's feet; negative z is behind the player, who starts out looking
        // along +z.
        class_243 offset = face.getPosition().method_1020(host.client.field_1724.method_19538());
        assertTrue(offset.field_1350 >= -18 && offset.field_1350 <= -6);
        assertTrue(Math.abs(offset.field_1352) <= 10 && offset.field_1351 >= 1 && offset.field_1351 <= 3);
        assertTrue(face.getScale() >= 1.5f && face.getScale() < 4f);
        assertEquals("gartaza:face_0", face.getTexture().toString());
    }

    @Test @Order(3)
    void aFrameDrawsOneQuadOnTheFaceAndNothingWithoutOne() {
        FaceInstance face = tickUntilFace();
        class_4587 matrices = new class_4587();
        host.frame(matrices);
        assertEquals(face.getTexture(), RenderSystem.drawnTexture);
        List<float[]> quad = RenderSystem.drawnVertices;
        assertEquals(4, quad.size());
        // Vertices are camera-relative, so adding the midpoint of opposite corners 0 and 2 to eye
        // minus face gives zero only when the quad is centred on the face.
        class_243 offCentre = host.client.field_1724.method_33571().method_1020(face.getPosition())
            .method_1031((quad.get(0)[0] + quad.get(2)[0]) / 2, (quad.get(0)[1] + quad.get(2)[1]) / 2, (quad.get(0)[2] + quad.get(2)[2]) / 2);
        // A dot product of a vector with itself is its squared length, compared here to zero
        // within 1e-6.
        assertEquals(0, offCentre.method_1026(offCentre), 1e-6);
        // Both adjacent sides equal the scale, so the quad is a square whose side is the face's
        // scale.
        assertEquals(face.getScale(), distance(quad.get(0), quad.get(1)), 1e-3);
        assertEquals(face.getScale(), distance(quad.get(1), quad.get(2)), 1e-3);
        assertFalse(RenderSystem.blend);
        // The top of the stack must be left as identity, so the renderer may not leave its own
        // transforms on the caller's matrices.
        assertEquals(new Matrix4f(), matrices.method_23760().method_23761());

        // Looking at the face dismisses it, and frame resets drawnVertices to null before the
        // render event, so null means nothing was drawn.
        lookAt(face);
        assertNull(RenderSystem.drawnVertices);
    }

    static double distance(float[] a, float[] b) {
        return Math.hypot(Math.hypot(a[0] - b[0], a[1] - b[1]), a[2] - b[2]);
    }

    @Test @Order(4)
    void aFaceGoesWhenLookedAtOrAfter15Seconds() throws Exception {
        lookAt(tickUntilFace());
        assertNull(FaceRenderer.getCurrentFace());
        // No new face may appear within the 200 ticks after a dismissal.
        host.tick(200);
        assertNull(FaceRenderer.getCurrentFace());

        tickUntilFace();
        // Just over 15 seconds of real time pass with no ticks, and one tick must then remove the
        // face, so its lifetime follows the clock rather than a tick count.
        Thread.sleep(15_050);
        host.tick(1);
        assertNull(FaceRenderer.getCurrentFace());
    }

    @Test @Order(5)
    void attemptsResumeInANewWorldWhoseTimeIsLower() throws Exception {
        // After a face in a world at time 1000000000, a new world starting at time 0 must still
        // get a face.
        host.command("world 1000000000");
        lookAt(tickUntilFace());
        host.command("world 0");
        tickUntilFace();
    }
}
