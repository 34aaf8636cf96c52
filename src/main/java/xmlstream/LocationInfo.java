/*
 * Exposes a start and a current javax.xml.stream Location.
 */
package xmlstream;

import javax.xml.stream.Location;

public interface LocationInfo
{
    public Location getStartLocation();

    public Location getCurrentLocation();
}
