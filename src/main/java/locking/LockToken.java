/*
 * Two plain fields, a link to another LockToken and a flag, with no logic of their own.
 */
package locking;

/**
 * A holder's claim on a lock that PickerCallbacks grants without blocking. The lock's own record is
 * a LockToken too: its current is the token that holds it, or null while the lock is free.
 */
public final class LockToken {
    public LockToken current;
    public boolean released;
}
