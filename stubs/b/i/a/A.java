// Stand-in for the AndroidX FragmentTransaction (obfuscated b.i.a.A), handing on to android.app.FragmentTransaction.
package b.i.a;

import android.app.FragmentTransaction;

public class A {
    private final FragmentTransaction transaction;

    A(FragmentTransaction transaction) {
        // AndroidX runs a transaction's operations in order unless told otherwise; the framework
        // reorders them for apps that target API 26 and up, which would fold a detach and attach.
        this.transaction = transaction.setReorderingAllowed(false);
    }

    /** replace: the fragment's view goes into the view with the container id. */
    public void a(int containerViewId, h fragment) {
        transaction.replace(containerViewId, fragment);
    }

    /** remove. */
    public void c(h fragment) {
        transaction.remove(fragment);
    }

    /** detach. */
    public void b(h fragment) {
        transaction.detach(fragment);
    }

    /** attach. */
    public void a(h fragment) {
        transaction.attach(fragment);
    }

    /** commit. */
    public void a() {
        transaction.commit();
    }
}
