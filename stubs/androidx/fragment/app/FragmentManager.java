// Stand-in for the AndroidX FragmentManager, handing on to android.app.FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment fragment : manager.getFragments()) {
            // A fragment added through the framework that is not this package's Fragment makes
            // this cast throw ClassCastException, whereas the real manager holds only AndroidX
            // fragments.
            fragments.add((Fragment) fragment);
        }
        return fragments;
    }
}
