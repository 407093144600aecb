/*
 * Mutable pair of int coordinates.
 */
package com.melrolio.kingdom.dialog;

public class Point {
    public int x;
    public int y;

    public Point(){

    }

    public Point(int x, int y){
        this.x = x;
        this.y = y;
    }

    /**
     * Copies x and y, so later changes to either point don't affect the other; null p throws.
     */
    public Point(Point p) {
        this.x = p.x;
        this.y = p.y;
    }

    @Override
    public String toString() {
        return "Point [x=" + x + ", y=" + y + "]";
    }


}
