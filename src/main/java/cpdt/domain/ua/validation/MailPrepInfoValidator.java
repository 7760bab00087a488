package cpdt.domain.ua.validation;

import cpdt.domain.dr.DeliverySpecification;
import cpdt.domain.dr.MailPrepInfo;
import cpdt.domain.ua.deliverygroup.DeliveryGroup;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks that the mail prep info, and the deposit date it is applied with, are given before
 * delivery groups are calculated.
 */
public class MailPrepInfoValidator {

    public static final String PIECES_PER_CONTAINER = "piecesPerContainer";
    public static final String CONTAINERS_PER_SKID = "containersPerSkid";
    public static final String DEPOSIT_DATE = "depositDate";

    public boolean validate(MailPrepInfo mailPrepInfo, List<DeliverySpecification> deliverySpecifications) {
        return getMandatoryProperties(mailPrepInfo, deliverySpecifications).isEmpty();
    }

    public boolean validate(MailPrepInfo mailPrepInfo, DeliveryGroup deliveryGroup) {
        return getMandatoryProperties(mailPrepInfo, deliveryGroup).isEmpty();
    }

    /**
     * @return the names of the mandatory properties that are missing: of the mail prep info, and
     *         the deposit date of any specification that has none
     */
    public Set<String> getMandatoryProperties(MailPrepInfo mailPrepInfo, List<DeliverySpecification> deliverySpecifications) {
        Set<String> missing = getMandatoryProperties(mailPrepInfo);
        for (DeliverySpecification ds : deliverySpecifications) {
            if (ds.getDepositSpecification() == null || ds.getDepositSpecification().getDate() == null) {
                missing.add(DEPOSIT_DATE);
            }
        }
        return missing;
    }

    /**
     * @return the names of the mandatory properties that are missing: of the mail prep info, and
     *         the deposit date of the delivery group
     */
    public Set<String> getMandatoryProperties(MailPrepInfo mailPrepInfo, DeliveryGroup deliveryGroup) {
        Set<String> missing = getMandatoryProperties(mailPrepInfo);
        if (deliveryGroup.getDepositDate() == null) {
            missing.add(DEPOSIT_DATE);
        }
        return missing;
    }

    private Set<String> getMandatoryProperties(MailPrepInfo mailPrepInfo) {
        Set<String> missing = new LinkedHashSet<String>();
        if (mailPrepInfo == null || !isPositive(mailPrepInfo.getPiecesPerContainer())) {
            missing.add(PIECES_PER_CONTAINER);
        }
        if (mailPrepInfo == null || !isPositive(mailPrepInfo.getContainersPerSkid())) {
            missing.add(CONTAINERS_PER_SKID);
        }
        return missing;
    }

    private boolean isPositive(Integer value) {
        return value != null && value > 0;
    }
}
