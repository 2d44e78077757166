// Stand-in for MultiDex (obfuscated b.r.e_2): the platform runtime already loads secondary dex files.
package b.r;

public class e_2 {
    public static void e(android.content.Context context) {
        // nothing left to install
    }
}
