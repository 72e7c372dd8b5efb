/*
 * Base class for the app's fragments. i0 stores the view it receives in rootView, and findView
 * then searches rootView, casting the found view to whatever type the caller assigns it to.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends h.n.b.m_2 {
    public View rootView;

    public <T> T findView(int id) {
        // The cast is unchecked, so a type mismatch surfaces as a ClassCastException at the
        // caller's assignment, not here.
        return (T) rootView.findViewById(id);

    }

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void i0(View view, Bundle savedInstanceState) {
        rootView = view;
    }
}
