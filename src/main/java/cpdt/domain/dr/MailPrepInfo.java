package cpdt.domain.dr;

import java.io.Serializable;

/**
 * How the mail is prepared: how many pieces fill a container and how many containers fill a skid.
 */
public class MailPrepInfo implements Serializable {

    private Integer piecesPerContainer;
    private Integer containersPerSkid;

    public Integer getPiecesPerContainer() {
        return piecesPerContainer;
    }

    public void setPiecesPerContainer(Integer piecesPerContainer) {
        this.piecesPerContainer = piecesPerContainer;
    }

    public Integer getContainersPerSkid() {
        return containersPerSkid;
    }

    public void setContainersPerSkid(Integer containersPerSkid) {
        this.containersPerSkid = containersPerSkid;
    }
}
