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
    public void a(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
    }

    /** remove. */
    public void c(Fragment fragment) {
        transaction.remove(fragment);
    }

    /** detach. */
    public void b(Fragment fragment) {
        transaction.detach(fragment);
    }

    /** attach. */
    public void a(Fragment fragment) {
        transaction.attach(fragment);
    }

    /** commit. */
    public void a() {
        transaction.commit();
    }
}
