package cpdt.domain.common;

/**
 * A province code such as "ON"; "*" means every region.
 */
public class RegionCode extends Id {

    public RegionCode(String code) {
        super(code);
    }
}
