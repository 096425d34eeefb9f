/*
 * Holds one immutable coordinate pair, and its toString is the exact "x,y" text that a list row
 * shows.
 */
package gr.zenletro.gaiafieldtracker.model;

/**
 * One displayed coordinate pair, shown as "x,y".
 */
public class Coordinate {
    final double x;
    final double y;

    public Coordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return x + "," + y;
    }
}
