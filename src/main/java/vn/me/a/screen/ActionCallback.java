/*
 * Single-method callback that UI classes here invoke with an optional payload.
 */
package vn.me.a.screen;

public interface ActionCallback {
	void actionPerformed(Object data);
}
