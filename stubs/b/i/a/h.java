// Stand-in for the AndroidX Fragment (obfuscated b.i.a.h), handing on to the framework's android.app.Fragment.
package b.i.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {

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
    public j d() {
        return (j) getActivity();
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
    public n p() {
        return new n(getFragmentManager());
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
