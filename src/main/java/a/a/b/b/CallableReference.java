package a.a.b.b;

import java.io.Serializable;

/**
 * Base for references that carry an optional bound receiver and resolve
 * their reflected counterpart on first use.
 */
public abstract class CallableReference implements a.a.d.a_2, Serializable {
    // Marks a reference that has no bound receiver.
    public static final Object NO_RECEIVER = NoReceiver.INSTANCE;
    /**
     * Transient, so a deserialized reference starts with no cached form and rebuilds it on the
     * next compute call.
     */
    private transient a.a.d.a_2 reflected;
    protected final Object receiver;

    public CallableReference() {
        this(NO_RECEIVER);
    }

    protected CallableReference(Object receiver) {
        this.receiver = receiver;
    }

    public Object getBoundReceiver() {
        return receiver;
    }

    /**
     * Returns the reflected form, creating and caching it on first call.
     */
    public a.a.d.a_2 compute() {
        // Two threads can both see null here and each build a form; the later write wins, so
        // callers must not rely on one shared instance.
        a.a.d.a_2 result = this.reflected;
        if (result == null) {
            result = computeReflected();
            this.reflected = result;
        }
        return result;
    }

    protected abstract a.a.d.a_2 computeReflected();

    // Placeholder receiver that stays a single instance across serialization.
    private static class NoReceiver implements Serializable {
        private static final NoReceiver INSTANCE = new NoReceiver();

        /**
         * Returning the shared instance keeps identity checks against NO_RECEIVER true after
         * deserialization.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }
}
