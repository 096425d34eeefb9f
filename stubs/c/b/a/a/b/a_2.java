// Stand-in for the Play services ConnectionResult (obfuscated c.b.a.a.b.a_2); the stand-in client never fails, so none is made.
package c.b.a.a.b;

public class a_2 {
}
