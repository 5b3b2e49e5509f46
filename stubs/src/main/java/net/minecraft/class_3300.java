// Stand-in for the game's resource manager, over the mod's own resources (a folder or a jar's root).
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_3300 {
    private final Path assets;

    public class_3300(Path root) { assets = root.resolve("assets"); }

    /**
     * Searches only this one assets folder; the game's manager looks through every enabled
     * resource pack.
     */
    public Map<class_2960, class_3298> method_14488(String path, Predicate<class_2960> filter) {
        Map<class_2960, class_3298> found = new HashMap<>();
        try (Stream<Path> files = Files.walk(assets)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path relative = assets.relativize(file);
                class_2960 id = class_2960.method_60655(
                    relative.getName(0).toString(), relative.subpath(1, relative.getNameCount()).toString());
                if (id.method_12832().startsWith(path + "/") && filter.test(id)) found.put(id, new class_3298(file));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
