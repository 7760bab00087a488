package cpdt.domain.common;

/**
 * The id of a node of the points-of-call tree: its path of up to five levels (province,
 * designation, level 3, level 4, walk) joined by '/', e.g. "ON/OTTAWA/K1A/OTTAWA STN A/LC0001".
 */
public class GeoNodeId extends Id implements Comparable<GeoNodeId> {

    private static final String SEPARATOR = "/";

    public GeoNodeId(String path) {
        super(path);
    }

    public int getNodeCount() {
        return levels().length;
    }

    public String getProvince() {
        return level(1);
    }

    public String getDesignation() {
        return level(2);
    }

    public String getLevel3Value() {
        return level(3);
    }

    public String getLevel4Value() {
        return level(4);
    }

    public String getWalk() {
        return level(5);
    }

    /**
     * @return the id of the node one level up, null for a province
     */
    public GeoNodeId getParentId() {
        String path = toString();
        int last = path.lastIndexOf(SEPARATOR);
        return last < 0 ? null : new GeoNodeId(path.substring(0, last));
    }

    @Override
    public int compareTo(GeoNodeId other) {
        return toString().compareTo(other.toString());
    }

    private String level(int level) {
        String[] levels = levels();
        return levels.length >= level ? levels[level - 1] : null;
    }

    private String[] levels() {
        return toString().split(SEPARATOR);
    }
}
