// Example host standing in for the game and Fabric Loader: loads the mod through fabric.mod.json,
// ticks, renders frames, reloads resources and takes the player's commands from standard input.
package example;

import com.gartaza.client.FaceInstance;
import com.gartaza.client.FaceRenderer;
import com.gartaza.client.FaceTextureManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1060;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_746;

import org.joml.Quaternionf;

public class ClientRun {
    public final class_310 client;
    private FaceInstance shown;
    private class_243 camera;

    public static void main(String[] args) throws Exception {
        ClientRun run = new ClientRun();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            run.command(line.trim());
        }
    }

    public ClientRun() throws Exception {
        URL modJson = ClientRun.class.getClassLoader().getResource("fabric.mod.json");
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(modJson.openStream())) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Only plain class-name strings are read; Fabric Loader also accepts entrypoint objects
        // with an adapter and Class::member references.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        URI uri = modJson.toURI();
        Path resources = uri.getScheme().equals("jar")
            ? FileSystems.newFileSystem(uri, Map.of()).getPath("/")
            : Path.of(uri).getParent();
        client = new class_310(new class_3300(resources), new class_1060());
        join(0);
        reload();
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private void join(long time) {
        client.field_1687 = new class_1937(time);
        client.field_1724 = new class_746(client.field_1687, new class_243(0, 64, 0));
    }

    public void command(String line) throws InterruptedException {
        String[] words = line.split("\\s+");
        try {
            switch (words[0]) {
                case "tick" -> tick(Long.parseLong(words[1]));
                case "wait" -> {
                    for (long i = Math.round(Double.parseDouble(words[1]) * 20); i > 0; i--) {
                        tick(1);
                        Thread.sleep(50);
                    }
                }
                case "look" -> client.field_1724.lookAt(new class_243(
                    Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                case "reload" -> reload();
                case "world" -> {
                    long time = Long.parseLong(words[1]);
                    client.field_1724 = null;
                    client.field_1687 = null;
                    tick(1);
                    join(time);
                }
                default -> throw new IllegalArgumentException(line);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("commands: tick N | wait S | look X Y Z | reload | world T | quit");
        }
        System.out.println(status());
    }

    /** A resource reload, as at start-up and on F3+T. */
    public void reload() {
        // Runs only the listeners registered through ResourceManagerHelper; the game's reload also
        // reloads its own resources.
        ResourceManagerHelper.get(class_3264.field_14188).listeners.forEach(l -> l.method_14491(client.method_1478()));
    }

    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            if (client.field_1687 != null) client.field_1687.tick();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            // One frame is rendered per tick here; the game renders frames on their own schedule,
            // separately from ticks.
            if (client.field_1724 != null) frame(new class_4587());
            FaceInstance face = FaceRenderer.getCurrentFace();
            if (face != shown) {
                System.out.println(client.field_1687.method_8510() + (face == null ? " face gone" : " face appeared: " + describe(face)));
                shown = face;
            }
        }
    }

    /** Renders one frame from the player's eyes, looking the player's way. */
    public void frame(class_4587 matrices) {
        class_243 look = client.field_1724.method_5828(1.0F);
        Quaternionf rotation = new Quaternionf()
            .lookAlong((float) look.field_1352, (float) look.field_1351, (float) look.field_1350, 0, 1, 0).conjugate();
        camera = client.field_1724.method_33571();
        RenderSystem.drawnVertices = null;
        WorldRenderEvents.AFTER_TRANSLUCENT.invoker().afterTranslucent(
            new WorldRenderContext(new class_4184(camera, rotation), matrices));
    }

    private String status() {
        FaceInstance face = FaceRenderer.getCurrentFace();
        String drew = "nothing";
        if (RenderSystem.drawnVertices != null) {
            drew = RenderSystem.drawnTexture + " corners";
            for (float[] v : RenderSystem.drawnVertices) drew += " " + format(camera.method_1031(v[0], v[1], v[2]));
        }
        return "time " + client.field_1687.method_8510() + ", faces " + FaceTextureManager.getLoadedFaceCount()
            + ", face " + (face == null ? "none" : describe(face)) + ", last frame drew " + drew;
    }

    private static String describe(FaceInstance face) {
        return face.getTexture() + " at " + format(face.getPosition()) + " scale " + String.format("%.2f", face.getScale());
    }

    private static String format(class_243 v) {
        return String.format("(%.2f, %.2f, %.2f)", v.field_1352, v.field_1351, v.field_1350);
    }
}
