/*
 * A callback that takes four arguments of independent types and returns nothing.
 */
package renmelio.ava.util;

public interface QuadConsumer<A, B, C, D>
{
    void accept(A a, B b, C c, D d);
}
