/*
 * Delegate whose reset and bind hooks do nothing; it only passes the manager to Delegate.
 */
package unnamed;

public class NoOpDelegate extends Delegate {
    public NoOpDelegate(DelegateManager mgr) {
        super(mgr);
    }

    @Override
    protected void onReset() {
    }

    @Override
    protected void onBind(DelegateHost parent, Delegate.MetaData metaData) {
    }
}
