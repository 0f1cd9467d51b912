package unnamed;

/**
   * A Runnable that calls back into its Downloader
   */
class DelayedRunnable implements Runnable {
    final Downloader owner;

    DelayedRunnable(Downloader owner) {
      this.owner = owner;
    }

    @Override
    public void run() {
      this.owner.proceed();
    }
  }
