// Stand-in for the AndroidX Fragment, handing on to the framework's android.app.Fragment. Its
// getActivity and getFragmentManager are final there with the framework's types, so the AndroidX
// forms of those two keep the short names d and p.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {

    /** getActivity. */
    public FragmentActivity d() {
        return (FragmentActivity) getActivity();
    }

    /** getFragmentManager. */
    public FragmentManager p() {
        return new FragmentManager(getFragmentManager());
    }
}
