// Stand-in for the game client: the one client, its player and world (null out of a world) and managers.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_1937 field_1687;
    private final class_3300 resources;
    private final class_1060 textures;

    public class_310(class_3300 resources, class_1060 textures) {
        this.resources = resources;
        this.textures = textures;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }
    public class_3300 method_1478() { return resources; }
    public class_1060 method_1531() { return textures; }
}
