package cpdt.client.remote.async;

import cpdt.client.remote.JavaXMLMapper;
import cpdt.client.remote.XmlErrorDecoder;
import cpdt.client.remote.service.BaseMailRemoteService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs a remote call on a background thread.
 */
public abstract class AsyncHelper<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "async-helper");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * The call goes through the DAO's remote services, which already carry its mapper, its error
     * decoder and its task service.
     */
    protected AsyncHelper(JavaXMLMapper javaXMLMapper, XmlErrorDecoder xmlErrorDecoder, BaseMailRemoteService asyncTaskMailRemoteService) {
    }

    protected abstract T exec();

    /**
     * Starts the call.
     *
     * @return its future result
     */
    public Future<T> getFuture() {
        return EXECUTOR.submit(this::exec);
    }
}
