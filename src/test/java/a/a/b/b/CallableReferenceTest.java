/*
 * Tests for CallableReference, using a subclass that counts how often its reflected form is built.
 * One test checks that compute() builds that form once per object and then hands back the cached
 * result, while the bound receiver stays readable. The other serializes a receiver-less reference
 * through an in-memory stream and checks that the restored copy builds its form anew and reports
 * NO_RECEIVER.
 */
package a.a.b.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class CallableReferenceTest {
    static class Reflected implements a.a.d.a_2 {
    }

    /**
     * Keeps its build count in a plain int field, so the count is written and read back with the
     * object, while the cached form is rebuilt after restoring (as the second test expects).
     */
    static class Reference extends CallableReference {
        int built;

        Reference() {
        }

        Reference(Object receiver) {
            super(receiver);
        }

        @Override
        protected a.a.d.a_2 computeReflected() {
            built++;
            return new Reflected();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream flushes ObjectOutputStream's buffer, so the byte array holds the
        // whole object before it is read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    @Test
    public void computeBuildsTheReflectedFormOnceAndKeepsTheReceiver() {
        Reference reference = new Reference("receiver");
        a.a.d.a_2 first = reference.compute();
        assertSame(first, reference.compute());
        assertEquals(1, reference.built);
        assertEquals("receiver", reference.getBoundReceiver());
    }

    @Test
    public void aRestoredReferenceRebuildsAndKeepsNoReceiver() throws Exception {
        Reference reference = new Reference();
        a.a.d.a_2 first = reference.compute();
        Reference restored = roundTrip(reference);
        assertNotSame(first, restored.compute());
        // The count is 1 when the reference is written and still 1 when read back; the rebuild
        // after restoring makes it 2.
        assertEquals(2, restored.built);
        // assertSame expects the very same NO_RECEIVER object after deserialization, not an equal
        // copy.
        assertSame(CallableReference.NO_RECEIVER, restored.getBoundReceiver());
    }
}
