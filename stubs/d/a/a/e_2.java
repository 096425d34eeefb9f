// Stand-in for the Proj4J CoordinateTransform (obfuscated d.a.a.e_2), handing on to org.locationtech.proj4j.
package d.a.a;

import org.locationtech.proj4j.CoordinateTransform;
import org.locationtech.proj4j.Proj4jException;
import org.locationtech.proj4j.ProjCoordinate;

public class e_2 {
    private final CoordinateTransform transform;

    e_2(CoordinateTransform transform) {
        this.transform = transform;
    }

    /** transform: src's x and y into dst. */
    public i a(i src, i dst) {
        try {
            ProjCoordinate result = transform.transform(new ProjCoordinate(src.c, src.d), new ProjCoordinate());
            dst.c = result.x;
            dst.d = result.y;
            return dst;
        } catch (Proj4jException e) {
            throw new m(e);
        }
    }
}
