// Stand-in for the Proj4J Proj4jException (obfuscated d.a.a.m); it carries org.locationtech.proj4j's exception.
package d.a.a;

public class m extends RuntimeException {
    public m(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
