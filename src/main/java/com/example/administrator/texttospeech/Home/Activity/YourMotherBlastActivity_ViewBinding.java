package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.texttospeech.R;

/**
 * Binds YourMotherBlastActivity's annotated fields (title bar, title and intro fields, picture)
 * and its three click methods: back, pick a picture, confirm.
 */
public class YourMotherBlastActivity_ViewBinding implements Unbinder {
  private YourMotherBlastActivity target;

  private View viewBjImg;

  private View viewLeftButton;

  private View viewOkText;

  public YourMotherBlastActivity_ViewBinding(YourMotherBlastActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public YourMotherBlastActivity_ViewBinding(final YourMotherBlastActivity target, View source) {
    this.target = target;

    View view;
    target.LButton = Utils.findRequiredViewAsType(source, R.id.LButton, "field 'LButton'", ImageView.class);
    target.TitleText = Utils.findRequiredViewAsType(source, R.id.TitleText, "field 'TitleText'", TextView.class);
    target.exampleNameText = Utils.findRequiredViewAsType(source, R.id.exampleNameText, "field 'exampleNameText'", EditText.class);
    // bjImg is both a field (the picked picture is shown in it) and a click target.
    view = Utils.findRequiredView(source, R.id.bjImg, "field 'bjImg' and method 'bjImgCilck'");
    target.bjImg = Utils.castView(view, R.id.bjImg, "field 'bjImg'", ImageView.class);
    viewBjImg = view;
    // Debounced so a quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bjImgCilck();
      }
    });
    target.jjText = Utils.findRequiredViewAsType(source, R.id.jjText, "field 'jjText'", EditText.class);
    // The back button is bound by its container id, left_button, to LButtonClick.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'LButtonClick'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.okText, "method 'okTextClick'");
    viewOkText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okTextClick();
      }
    });
  }

  @Override
  public void unbind() {
    YourMotherBlastActivity target = this.target;
    // Calling unbind() twice fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.LButton = null;
    target.TitleText = null;
    target.exampleNameText = null;
    target.bjImg = null;
    target.jjText = null;

    // Removing the listeners drops the views' references to the activity.
    viewBjImg.setOnClickListener(null);
    viewBjImg = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewOkText.setOnClickListener(null);
    viewOkText = null;
  }
}
