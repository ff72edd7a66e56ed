/*
 * Pairs a Location with an integer id and a running double total; the location and id are fixed at
 * construction, while the total changes only through incrementDecimal.
 */
package ninja.oscaz.killsplus.pojo;

import org.bukkit.Location;

public class LocationDoubleId {

    private final Location location;
    private Double decimal;
    private final Integer id;

    public LocationDoubleId(Location location, Double decimal, Integer id) {
        this.location = location;
        this.decimal = decimal;
        this.id = id;
    }

    public Location getLocation() {
        return location;
    }

    public Double getDecimal() {
        return decimal;
    }

    public Integer getId() {
        return id;
    }

    /**
     * The total must be non-null here, because += unboxes it before adding and boxes the sum back.
     */
    public void incrementDecimal(double increment) {
        decimal += increment;
    }

}
