/*
 * Looks up FeedbackActivity's views by id, stores them in its fields, and routes four clickable
 * views to the activity's click methods through debounced listeners. Each lookup is required, so
 * any id missing from the layout makes binding fail. unbind reverses this work: it nulls the
 * activity's fields, detaches each listener and drops the stored views, and a second call throws.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings are already cleared.
   */
  private FeedbackActivity target;

  /**
   * The click views are kept only so that unbind can detach their listeners.
   */
  private View choiceView;

  private View submissionTextView;

  private View feedbackRecordTextView;

  private View leftButtonView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ChoiceView, "method 'ChoiceViewClick'");
    choiceView = view;
    // The debouncing listener drops taps that arrive before the previous click has finished, so a
    // fast double tap calls ChoiceViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ChoiceViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.SubmissionText, "method 'SubmissionTextClick'");
    submissionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SubmissionTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.FeedbackRecordText, "method 'FeedbackRecordTextClick'");
    feedbackRecordTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.FeedbackRecordTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'left_buttonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.left_buttonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Reading and then nulling target makes a second unbind fail fast instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TitleText = null;
    target.LButton = null;
    target.listview = null;
    target.contentEdit = null;

    // Each listener is removed so the views stop holding the activity through the anonymous
    // listener.
    choiceView.setOnClickListener(null);
    choiceView = null;
    submissionTextView.setOnClickListener(null);
    submissionTextView = null;
    feedbackRecordTextView.setOnClickListener(null);
    feedbackRecordTextView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
