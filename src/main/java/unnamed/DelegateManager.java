package unnamed;

/**
 * Stands for the SDK's manager that owns delegates (see Delegate); the copies call none of its members.
 */
public class DelegateManager {
}
