package cpdt.client.task;

import cpdt.client.state.ClientState;

/**
 * A task run on a thread of its own, for the session it was created in, reporting its progress.
 */
public abstract class SimpleThreadedTask<T> implements Task<T> {

    private final ClientState clientState;
    private volatile int maxProgress;
    private volatile int currentProgress;

    protected SimpleThreadedTask(ClientState clientState) {
        this.clientState = clientState;
    }

    public ClientState getClientState() {
        return clientState;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }
}
