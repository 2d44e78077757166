// Stand-in for a mutable live value (obfuscated d.a.a.a_2): a(T) publishes a value, kept in `value`.
package d.a.a;

public class a_2<T> {
    public T value;

    public void a(T newValue) {
        value = newValue;
    }
}
