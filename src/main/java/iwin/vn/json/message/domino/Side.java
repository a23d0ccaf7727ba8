/*
 * Five sides, LEFT, RIGHT, UP, DOWN and FREE, with no attached values.
 */
package iwin.vn.json.message.domino;

public enum Side {
    LEFT,
    RIGHT,
    UP,
    DOWN,
    FREE
}
