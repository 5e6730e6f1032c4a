/*
 * Adapts an ActionHandler to Runnable, so running it just calls the handler's performAction.
 */
package unnamed;

class ActionRunnable
implements Runnable {
    final ActionHandler handler;

    ActionRunnable(ActionHandler actionHandler) {
        this.handler = actionHandler;
    }

    @Override
    public void run() {
        this.handler.performAction();
    }
}
