package unnamed;

/**
   * A Runnable that calls back into its DownloadTask
   */
class DelayedRunnable implements Runnable {
    final DownloadTask owner;

    DelayedRunnable(DownloadTask owner) {
      this.owner = owner;
    }

    @Override
    public void run() {
      this.owner.proceed();
    }
  }
