// Stand-in for Fragment (obfuscated b.m.b.m): a plain class; only its toString is used.
package b.m.b;

public class m {
    @Override
    public String toString() {
        return "Fragment{" + Integer.toHexString(System.identityHashCode(this)) + "}";
    }
}
