/*
 * Pool bookkeeping in which ReleasableState's volatile inUse flag records release.
 * FactoryPool.release sets the flag, acquire clears it, and release() throws while the flag is
 * set.
 */
package pool;

public abstract class Releasable {

    public Releasable(Object pool) {
    }

    /**
     * Throws if the object has already been released.
     */
    public abstract void release();

    public static class ReleasableState extends Releasable {

        public volatile boolean inUse;

        public ReleasableState() {
            super(null);
        }

        @Override
        public void release() {
            if (inUse) {
                throw new IllegalStateException("Already released");
            }
        }

    }
}
