/*
 * Holds the mutable values of a session: the active customer, the customer mailed on behalf of,
 * the workgroup, a client registration id and the locale. Each value has a plain getter and setter
 * with no checks or synchronization. Every field starts null except the locale.
 */
package cpdt.client.state;

import cpdt.domain.common.CustomerId;
import cpdt.domain.common.WorkgroupId;

import java.util.Locale;

/**
 * The signed-in session: whom the client works for and in which language.
 */
public class ClientState {

    private CustomerId activeCustomer;
    private CustomerId moboCustomer;
    private WorkgroupId workgroup;
    private String clientRegistrationId;
    /**
     * Starts as the JVM default locale when the state is created, so setLocale is needed only to
     * change it. setLocale stores null as given.
     */
    private Locale locale = Locale.getDefault();

    public CustomerId getActiveCustomer() {
        return activeCustomer;
    }

    public void setActiveCustomer(CustomerId activeCustomer) {
        this.activeCustomer = activeCustomer;
    }

    /**
     * @return the customer mailed on behalf of
     */
    public CustomerId getMoboCustomer() {
        return moboCustomer;
    }

    public void setMoboCustomer(CustomerId moboCustomer) {
        this.moboCustomer = moboCustomer;
    }

    public WorkgroupId getWorkgroup() {
        return workgroup;
    }

    public void setWorkgroup(WorkgroupId workgroup) {
        this.workgroup = workgroup;
    }

    public String getClientRegistrationId() {
        return clientRegistrationId;
    }

    public void setClientRegistrationId(String clientRegistrationId) {
        this.clientRegistrationId = clientRegistrationId;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
