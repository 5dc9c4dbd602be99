package unnamed;

/**
 * Stands for the SDK's delegate base class that NoOpDelegate extends: a part of a host, owned by a
 * manager, that is reset and bound to the host with its meta data.
 */
public abstract class Delegate {
    protected final DelegateManager manager;

    public Delegate(DelegateManager mgr) {
        this.manager = mgr;
    }

    protected abstract void onReset();

    protected abstract void onBind(DelegateHost parent, MetaData metaData);

    public static class MetaData {
    }
}
