/*
 * Axis a gesture has settled on; NONE until then.
 */
package com.solnorix.swipemenulistview;

/**
 * Direction of a touch gesture once it has travelled past the touch slop.
 */
public enum MoveDir {
    NONE, X, Y
}
