package unnamed;

class PackageRestartThread extends Thread {
	final AppContextHolder context;

	PackageRestartThread(AppContextHolder context) {
		this.context = context;
	}

	@Override
	public void run() {
		// Restarts this app's own package from a separate thread, passing -1 to AppRestarter.
		AppRestarter.restart(context.appContext, context.appContext.getPackageName(), -1);
	}
}
