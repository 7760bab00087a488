package cpdt.client.remote.service;

/**
 * A JAX-RS interface of the mail server.
 */
public interface BaseMailRemoteService {
}
