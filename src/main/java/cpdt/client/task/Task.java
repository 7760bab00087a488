package cpdt.client.task;

import java.util.concurrent.Callable;

/**
 * Work the client runs, e.g. on an executor, for its result.
 */
public interface Task<T> extends Callable<T> {
}
