package unnamed;

class PackageRemoveThread extends Thread {
	final RemoveDialogListener listener;

	PackageRemoveThread(RemoveDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Removes this app's own package from a separate thread, passing -1 to PackageRemover.
		PackageRemover.remove(listener.appContext, listener.appContext.getPackageName(), -1);
	}
}
