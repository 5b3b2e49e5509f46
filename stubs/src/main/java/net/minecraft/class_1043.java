// Stand-in for the game's texture that takes an image over.
package net.minecraft;

public class class_1043 implements AutoCloseable {
    private final class_1011 image;

    public class_1043(class_1011 image) { this.image = image; }
    @Override public void close() { image.close(); }
}
