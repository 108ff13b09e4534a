package androidx.fragment.app;

/**
 * Stand-in for the fragment library's Fragment, which no registry here serves: only the manager
 * that holds it.
 */
public class Fragment {
    private final FragmentManager manager;

    public Fragment(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * The manager that holds this fragment.
     */
    public FragmentManager getParentFragmentManager() {
        // Returns the stored manager even when it is null, unlike the fragment library, which
        // throws IllegalStateException for a fragment that has no manager.
        return manager;
    }
}
