// Stand-in for MultiDexApplication (obfuscated b.r.f): a plain Application.
package b.r;

public class f extends android.app.Application {
}
