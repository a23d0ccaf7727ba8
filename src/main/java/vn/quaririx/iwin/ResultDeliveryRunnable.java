/*
 * Passes the contacts held by the task's owner to the task's callback.
 */
package vn.quaririx.iwin;

class ResultDeliveryRunnable implements Runnable{
	final ContactLoadRunnable task;

	ResultDeliveryRunnable(ContactLoadRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.callback.actionPerformed(task.owner.contacts);
	}
}
