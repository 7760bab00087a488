/*
 * Where a delivery specification goes: a target area, null until set.
 */
package cpdt.domain.dr;

import java.io.Serializable;

public class Destination implements Serializable {

    private TargetArea targetArea;

    public TargetArea getTargetArea() {
        return targetArea;
    }

    public void setTargetArea(TargetArea targetArea) {
        this.targetArea = targetArea;
    }
}
