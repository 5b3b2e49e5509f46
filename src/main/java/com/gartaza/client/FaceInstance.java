/*
 * Holds one face's position and texture, both fixed at construction, plus an adjustable scale and
 * alpha; age is wall-clock milliseconds since the constructor ran, and isExpired compares it
 * against a limit the caller supplies.
 */
package com.gartaza.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_2960;

/**
 * Represents a single face instance in the world.
 * Tracks position, texture, spawn time, scale, and transparency.
 */
@Environment(EnvType.CLIENT)
public class FaceInstance {
    private final class_243 position;
    private final class_2960 texture;
    private final long spawnTime;
    private float scale;
    private float alpha;

    public FaceInstance(class_243 position, class_2960 texture) {

        this.position = position;

        // A null texture becomes minecraft:missingno, so getTexture never returns null.
        this.texture = texture != null
            ? texture
            : class_2960.method_60655("minecraft", "missingno");

        this.spawnTime = System.currentTimeMillis();
        // Starting scale only; FaceRenderer replaces it right after construction.
        this.scale = 2.0f;
        this.alpha = 1.0f;
    }

    public class_243 getPosition() { return position; }
    public class_2960 getTexture() { return texture; }
    public long getSpawnTime() { return spawnTime; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public float getAlpha() { return alpha; }
    public void setAlpha(float alpha) { this.alpha = alpha; }
    public long getAge() { return System.currentTimeMillis() - spawnTime; }
    /**
     * The comparison is strict, so with a limit of 15000 a face counts as expired from 15001 ms
     * onward.
     */
    public boolean isExpired(long maxLifetimeMs) { return getAge() > maxLifetimeMs; }

}
