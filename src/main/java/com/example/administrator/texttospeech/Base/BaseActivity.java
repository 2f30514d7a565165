package com.example.administrator.texttospeech.Base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subscriptions.CompositeSubscription;

/**
 * Every screen: shows its layout, binds its views (its committed _ViewBinding) and keeps the
 * subscriptions its presenters make, dropped with the screen.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected CompositeSubscription mCompositeSubscriptions;

    private Unbinder unbinder;

    public abstract int intiLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(intiLayout());
        unbinder = ButterKnife.bind(this);
        mCompositeSubscriptions = new CompositeSubscription();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeSubscriptions.unsubscribe();
        // Views become null here; the screens' worker threads stop when they see that.
        unbinder.unbind();
    }
}
