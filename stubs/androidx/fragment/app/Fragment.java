// Stand-in for the AndroidX Fragment, handing on to the framework's android.app.Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

    /** onCreateView under its obfuscated name. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onActivityResult. */
    public void a(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** requestPermissions. */
    public void a(String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    /** getActivity. */
    public FragmentActivity d() {
        return (FragmentActivity) getActivity();
    }

    /** getContext. */
    public Context k() {
        return getContext();
    }

    /** getArguments. */
    public Bundle i() {
        return getArguments();
    }

    /** setArguments. */
    public void m(Bundle args) {
        setArguments(args);
    }

    /** getFragmentManager. */
    public FragmentManager p() {
        return new FragmentManager(getFragmentManager());
    }

    /** getLayoutInflater. */
    public LayoutInflater q() {
        return getLayoutInflater();
    }

    /** getResources. */
    public Resources v() {
        return getResources();
    }

    /** getView. */
    public View A() {
        return getView();
    }
}
