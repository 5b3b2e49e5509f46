/*
 * Checks which images in the faces folder become textures, using one host shared by ordered tests.
 * The start method writes images with mixed-case extensions, one too wide, one nested, a broken
 * file and a text file, then starts the host. The later tests tick, reload and finally empty the
 * folder, and each relies on the folder and texture state that the earlier ones left.
 */
package com.gartaza.client;

import static org.junit.jupiter.api.Assertions.*;

import example.ClientRun;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_3264;

import org.junit.jupiter.api.*;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FaceLoadingTest extends HostTest {
    static byte[] ownPlaceholder;

    @BeforeAll
    static void start() throws Exception {
        clearGameDir();
        image("placeholder.png", 3, 3);
        image("Upper.PNG", 8, 8);
        image("photo.Jpg", 8, 8);
        image("photo.JPEG", 8, 8);
        // 2049 pixels wide, which is one past the 2048 limit named by the third test.
        image("wide.png", 2049, 1);
        image("sub/inner.png", 8, 8);
        Files.writeString(FACES.resolve("broken.png"), "not an image");
        Files.writeString(FACES.resolve("notes.txt"), "text");
        // Saved before the host starts, so the second test can show that the first tick kept this
        // 3x3 file rather than overwriting it.
        ownPlaceholder = Files.readAllBytes(FACES.resolve("placeholder.png"));
        host = new ClientRun();
    }

    static Map<class_2960, class_1043> textures() {
        return host.client.method_1531().textures;
    }

    static String ids() {
        return textures().keySet().stream().map(String::valueOf).sorted().toList().toString();
    }

    @Test @Order(1)
    void hostRunsTheEntrypointsNamedInTheModJson() {
        assertEquals("[gartaza:face_reload]", ResourceManagerHelper.get(class_3264.field_14188).listeners.stream()
            .map(l -> l.getFabricId()).toList().toString());
    }

    @Test @Order(2)
    void firstTickLeavesAFaceOfTheSameNameAlone() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured so the test can check that no copy failure was printed; the finally
        // block restores it even if the tick throws.
        System.setOut(new PrintStream(printed));
        try {
            host.tick(1);
        } finally {
            System.setOut(out);
        }
        assertArrayEquals(ownPlaceholder, Files.readAllBytes(FACES.resolve("placeholder.png")));
        assertFalse(printed.toString().contains("Failed copying"), printed.toString());
    }

    @Test @Order(3)
    void onlyReadableTopLevelImagesUpTo2048GetIds() {
        // By the test's rule, the four are placeholder.png, Upper.PNG and both photo files;
        // wide.png, sub/inner.png, broken.png and notes.txt get no id.
        assertEquals("[gartaza:face_0, gartaza:face_1, gartaza:face_2, gartaza:face_3]", ids());
    }

    @Test @Order(4)
    void reloadRegistersTheFolderAnew() throws Exception {
        class_1043 before = textures().get(class_2960.method_60655("gartaza", "face_0"));
        Files.delete(FACES.resolve("Upper.PNG"));
        Files.delete(FACES.resolve("photo.Jpg"));
        image("new.png", 8, 8);
        host.reload();
        // Two files deleted and one added leaves three images, numbered again from face_0.
        assertEquals("[gartaza:face_0, gartaza:face_1, gartaza:face_2]", ids());
        // A different texture object under face_0 shows that the reload replaced the textures
        // rather than keeping them.
        assertNotSame(before, textures().get(class_2960.method_60655("gartaza", "face_0")));
    }

    @Test @Order(5)
    void withNoFacesLoadedAFaceUsesMissingno() throws Exception {
        clearGameDir();
        Files.createDirectories(FACES);
        host.reload();
        // Any current face is dismissed first, so the face checked next was spawned after the
        // empty reload.
        lookAt(tickUntilFace());
        assertEquals("minecraft:missingno", tickUntilFace().getTexture().toString());
    }
}
