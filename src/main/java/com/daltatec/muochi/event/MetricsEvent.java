/*
 * Carries layout numbers: width, height, the x and y offsets, and padding. The constructor sets
 * them once and getters read them.
 */
package com.daltatec.muochi.event;

/**
 * @brief 消息广播
 */
public class MetricsEvent {
    private int width;
    private int height;
    private int offsetX;
    private int offsetY;
    private int padding;


    /**
     * Arguments are width, height, offsetX, offsetY, padding. All are ints, so passing two of them
     * in swapped order still compiles.
     */
    public MetricsEvent(int width, int height, int offsetX, int offsetY, int padding) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.padding = padding;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getPadding() {
        return padding;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
