// Stand-in for the AndroidX FragmentManager, handing on to android.app.FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction. */
    public FragmentTransaction a() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** findFragmentById. */
    public Fragment a(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    /** getFragments. */
    public List<Fragment> b() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : manager.getFragments()) {
            fragments.add((Fragment) fragment);
        }
        return fragments;
    }
}
