/*
 * Immutable two-value holder; of and the getters only forward to the record's components.
 */
package renmelio.ava.misc;

public record Pair<A, B>(A a, B b)
{
    public static <A, B> Pair<A, B> of(A a, B b)
    {
        return new Pair<>(a, b);
    }

    public A getA()
    {
        return a;
    }

    public B getB()
    {
        return b;
    }
}
