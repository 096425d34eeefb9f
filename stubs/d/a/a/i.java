// Stand-in for the Proj4J ProjCoordinate (obfuscated d.a.a.i): x in c, y in d.
package d.a.a;

public class i {
    public double c;
    public double d;

    @Override
    public String toString() {
        return "ProjCoordinate[" + c + " " + d + "]";
    }
}
