/*
 * Collects a name for a work in a bottom sheet. nameText is asked once, when the sheet is built,
 * to prefill the field. hdff receives the trimmed name only after the sheet has closed.
 */
package com.example.administrator.texttospeech.Home.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.ToastUtil;

/**
 * Asks for the work's name before it is saved: the field starts with nameText() (the name the
 * work had, if any); 保存 closes and reports the name, refusing an empty one.
 */
public class PreservationDialog extends BottomDialog {

    public interface hd {
        String nameText();

        void hdff(String name);
    }

    private hd listener;

    public PreservationDialog(Context context, hd listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_preservation);
        final EditText nameEdit = (EditText) findViewById(R.id.nameEdit);
        String name = listener.nameText();
        if (name != null) {
            nameEdit.setText(name);
            // The cursor moves to the end of the prefilled name, so typing adds to it.
            nameEdit.setSelection(nameEdit.getText().length());
        }
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenating with "" turns the field's text into a String before trimming, so a
                // name made only of spaces becomes "" and is refused.
                String name = ("" + nameEdit.getText()).trim();
                if ("".equals(name)) {
                    new ToastUtil(getContext()).getToast(false, "请输入作品名称").show();
                    // The sheet stays open after the toast so the user can still enter a name.
                    return;
                }
                dismiss();
                listener.hdff(name);
            }
        });
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
