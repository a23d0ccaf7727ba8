/*
 * Names the two sides a slide can start from, left and right.
 */
package vn.quaririx.iwin;

public enum SlideDirection
{
    fromLeft,
    fromRight;
}
