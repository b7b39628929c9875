/** Stand-in for greenDAO's {@code IdentityScope} (served: org.greenrobot:greendao:3.3.0). */
package h.a.b.h;

import org.greenrobot.greendao.identityscope.IdentityScope;

/**
 * R8 name of greenDAO's {@link IdentityScope} interface. The real scopes do not implement this
 * name, so it wraps one and hands on the members callers use.
 */
public final class a_2 {

    private final IdentityScope<?, ?> scope;

    public a_2(IdentityScope<?, ?> scope) {
        this.scope = scope;
    }

    /** {@code lock()}. */
    public void lock() {
        scope.lock();
    }

    /** {@code unlock()}. */
    public void unlock() {
        scope.unlock();
    }
}
