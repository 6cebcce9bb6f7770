/*
 * Mutable layer transform values that start at unit scale, zero translation and rotation, camera
 * distance 8, and background color k1.u0_2.b.
 */
package app.media.util;

public final class LayerTransform {
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float cameraDistance = 8.0F;
    public long backgroundColor;

    public LayerTransform() {
        int companionValue = k1.u0_2.c;
        backgroundColor = k1.u0_2.b;
    }
}
