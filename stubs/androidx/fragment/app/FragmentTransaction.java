// Stand-in for the AndroidX FragmentTransaction, handing on to android.app.FragmentTransaction.
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        // AndroidX runs a transaction's operations in order unless told otherwise; the framework
        // reorders them for apps that target API 26 and up, which would fold a detach and attach.
        this.transaction = transaction.setReorderingAllowed(false);
    }

    /** replace: the fragment's view goes into the view with the container id. */
    public void replace(int containerViewId, Fragment fragment) {
        // These methods return nothing, unlike AndroidX, where each returns the transaction and
        // commit returns an id.
        transaction.replace(containerViewId, fragment);
    }

    public void remove(Fragment fragment) {
        transaction.remove(fragment);
    }

    public void detach(Fragment fragment) {
        transaction.detach(fragment);
    }

    public void attach(Fragment fragment) {
        transaction.attach(fragment);
    }

    public void commit() {
        transaction.commit();
    }
}
