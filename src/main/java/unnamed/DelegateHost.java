package unnamed;

/**
 * Stands for the SDK's host that a delegate is bound to (see Delegate); the copies call none of its
 * members.
 */
public class DelegateHost {
}
