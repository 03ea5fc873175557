package a.a.d;

/**
 * The reflected form that a {@link a.a.b.b.CallableReference} implements and builds.
 */
public interface a_2 {
}
