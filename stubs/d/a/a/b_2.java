// Stand-in for the Proj4J CRSFactory (obfuscated d.a.a.b_2), handing on to org.locationtech.proj4j.
package d.a.a;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.Proj4jException;

public class b_2 {
    private final CRSFactory factory = new CRSFactory();

    /** createFromName, e.g. "EPSG:2100". */
    public CoordinateReferenceSystem a(String name) {
        try {
            return factory.createFromName(name);
        } catch (Proj4jException e) {
            throw new m(e);
        }
    }
}
