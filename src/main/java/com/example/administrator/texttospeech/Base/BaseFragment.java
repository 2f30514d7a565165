/*
 * Lays out the page lifecycle for subclasses. onCreateView inflates and binds the layout, opens a
 * fresh subscription set and calls operation() once for each view it creates. Three hooks then
 * call LazyLoad() on each change to visible: the first showing, a hide/show by the host, and a
 * pager hint. Calls added to mCompositeSubscriptions are dropped when the view is destroyed.
 */
package com.example.administrator.texttospeech.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Every tab and embedded page: inflates and binds its layout, builds it once in operation(), then
 * calls LazyLoad() each time it becomes visible (shown by its host, or its pager page chosen).
 */
public abstract class BaseFragment extends Fragment {
    protected CompositeSubscription mCompositeSubscriptions;

    private Unbinder unbinder;

    protected abstract int intiLayout();

    public abstract void operation(View view);

    public abstract void LazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intiLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mCompositeSubscriptions = new CompositeSubscription();
        operation(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This check handles the first showing: the other two hooks skip while getView() is null,
        // so a page that is already visible gets its LazyLoad here.
        if (!isHidden() && getUserVisibleHint()) {
            LazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // getView() is null before onCreateView and after the view is destroyed, so a show event
        // at those times does not call LazyLoad.
        if (!hidden && getView() != null) {
            LazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The old hint is read before super changes it, so LazyLoad runs only when the hint goes
        // from hidden to visible; setting true twice loads once.
        boolean wasVisible = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !wasVisible && getView() != null) {
            LazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending calls are cancelled along with the view, so their callbacks cannot reach views
        // that unbind has cleared.
        mCompositeSubscriptions.unsubscribe();
        unbinder.unbind();
    }
}
