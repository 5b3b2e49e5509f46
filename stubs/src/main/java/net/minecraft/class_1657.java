// Stand-in for the game's player: its world, feet, eyes 1.62 higher, and look direction.
package net.minecraft;

public class class_1657 {
    private final class_1937 world;
    private final class_243 feet;
    private class_243 look = new class_243(0, 0, 1);

    public class_1657(class_1937 world, class_243 feet) {
        this.world = world;
        this.feet = feet;
    }

    public class_1937 method_37908() { return world; }
    /**
     * tickDelta is ignored; the game uses it to interpolate the look direction between ticks.
     */
    public class_243 method_5828(float tickDelta) { return look; }
    public class_243 method_19538() { return feet; }
    public class_243 method_33571() { return feet.method_1031(0, 1.62, 0); }
    public void lookAt(class_243 target) { look = target.method_1020(method_33571()).method_1029(); }
}
