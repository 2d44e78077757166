// Stand-in for AppCompatActivity (obfuscated b.b.c.j): a plain Activity.
package b.b.c;

public class j extends android.app.Activity {
}
