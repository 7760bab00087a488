package cpdt.domain.util;

import java.io.Serializable;

/**
 * The state of a server task: done or not, and how often and how long to poll it.
 */
public class PollInfo implements Serializable {

    private final String id;
    private final boolean done;
    private final long pollDelayMillis;
    private final long maxWaitMillis;

    public PollInfo(String id, boolean done, long pollDelayMillis, long maxWaitMillis) {
        this.id = id;
        this.done = done;
        this.pollDelayMillis = pollDelayMillis;
        this.maxWaitMillis = maxWaitMillis;
    }

    public String getId() {
        return id;
    }

    public boolean isDone() {
        return done;
    }

    public long getPollDelayMillis() {
        return pollDelayMillis;
    }

    public long getMaxWaitMillis() {
        return maxWaitMillis;
    }
}
