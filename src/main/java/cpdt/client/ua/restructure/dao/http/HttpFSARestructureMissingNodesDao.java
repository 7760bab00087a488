/*
 * Serves missing-node lookups over HTTP through the injected remote service, which must be set
 * before any call. Both working calls send the client state's active customer and workgroup with
 * the request id. The validity check calls the endpoint directly with finalize action "true". The
 * lookup runs the call through an async helper with no finalize action and waits for its answer.
 */
package cpdt.client.ua.restructure.dao.http;

import cpdt.client.remote.HttpDao;
import cpdt.client.remote.async.AsyncHelper;
import cpdt.client.state.ClientState;
import cpdt.client.ua.restructure.dao.FSARestructureMissingNodesDao;
import cpdt.domain.common.DeliveryRequestId;
import cpdt.domain.common.mailing.DeliverySpecId;
import cpdt.domain.mailing.DeliveryGroupId;
import cpdt.domain.ua.restructure.FSARestructureMissingGeoNodes;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class HttpFSARestructureMissingNodesDao extends HttpDao<Object> implements FSARestructureMissingNodesDao{

	private FsaRestructureMissingNodesRemoteService fsaRestructureMissingNodesRemoteService;

	@Override
	public FSARestructureMissingGeoNodes isDrValid(DeliveryRequestId drId) {
		// Objects.toString with a null default passes a missing customer, workgroup or id on as
		// null rather than the text "null".
		return this.fsaRestructureMissingNodesRemoteService.get(Objects.toString(this.clientState.getActiveCustomer(),null), 
				Objects.toString(this.clientState.getWorkgroup(),null), Objects.toString(drId, null), "true");
	}
	
	@Override
	public FSARestructureMissingGeoNodes getMissingGeoNodes(DeliveryRequestId drId)  {
		MissingGeoNodesAsyncHelper helper = new MissingGeoNodesAsyncHelper(drId, this.clientState);
		Future<FSARestructureMissingGeoNodes> f = helper.getFuture();
		try {
			// Blocks until the helper's task finishes, so callers get a synchronous result.
			return f.get();
		} catch (ExecutionException e) {
			// Unwraps the task's failure so callers see the underlying error, not the
			// ExecutionException wrapper.
			throw makeRuntimeException(e.getCause());
		} catch (Exception e) {
			// Any other failure, such as an interrupt while waiting, is wrapped as it is.
			throw makeRuntimeException(e);
		}

	}

	@Override
	public FSARestructureMissingGeoNodes getMissingGeoNodes(DeliveryGroupId dgId) {
		return null;
	}

	@Override
	public FSARestructureMissingGeoNodes getMissingGeoNodes(DeliveryRequestId drId, DeliverySpecId dsId) {
		return null;
	}
	
	private class MissingGeoNodesAsyncHelper extends AsyncHelper<FSARestructureMissingGeoNodes> {

		private final DeliveryRequestId drId;
		private final ClientState clientState;

		public MissingGeoNodesAsyncHelper(DeliveryRequestId drId, ClientState clientState) {
			super(javaXMLMapper, xmlErrorDecoder, asyncTaskMailRemoteService);
			this.drId = drId;
			this.clientState = clientState;
		}

		@Override
		protected FSARestructureMissingGeoNodes exec() {
			// Sends null as the finalize action, unlike isDrValid, which sends "true".
			return fsaRestructureMissingNodesRemoteService.get(Objects.toString(clientState.getActiveCustomer(),null), 
				Objects.toString(clientState.getWorkgroup(),null), Objects.toString(drId, null), null);
		}
	}

	public void setFsaRestructureMissingNodesRemoteService(FsaRestructureMissingNodesRemoteService fsaRestructureMissingNodesRemoteService) {
		this.fsaRestructureMissingNodesRemoteService = fsaRestructureMissingNodesRemoteService;
	}
}
