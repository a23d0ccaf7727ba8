/*
 * Lists four badge kinds; the trailing underscores in new_ and default_ keep those names clear of
 * Java keywords.
 */
package vn.quaratra.screens.ui;

public enum BadgeType {
    new_,
    hot,
    update,
    default_
}
