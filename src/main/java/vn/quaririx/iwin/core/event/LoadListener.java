package vn.quaririx.iwin.core.event;

/**
 * One step of a load: load() starts it, onFinished() is told when it is done.
 */
public interface LoadListener {
	void load();

	void onFinished();
}
