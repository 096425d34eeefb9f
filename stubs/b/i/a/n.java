// Stand-in for the AndroidX FragmentManager (obfuscated b.i.a.n), handing on to android.app.FragmentManager.
package b.i.a;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class n {
    private final FragmentManager manager;

    n(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction. */
    public A a() {
        return new A(manager.beginTransaction());
    }

    /** findFragmentById. */
    public h a(int id) {
        return (h) manager.findFragmentById(id);
    }

    /** getFragments. */
    public List<h> b() {
        List<h> fragments = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            fragments.add((h) fragment);
        }
        return fragments;
    }
}
