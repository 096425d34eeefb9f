// Stand-in for the Proj4J CoordinateTransformFactory (obfuscated d.a.a.f_2), handing on to org.locationtech.proj4j.
package d.a.a;

import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.Proj4jException;

public class f_2 {
    private final CoordinateTransformFactory factory = new CoordinateTransformFactory();

    /** createTransform. */
    public e_2 a(CoordinateReferenceSystem source, CoordinateReferenceSystem target) {
        try {
            return new e_2(factory.createTransform(source, target));
        } catch (Proj4jException e) {
            throw new m(e);
        }
    }
}
