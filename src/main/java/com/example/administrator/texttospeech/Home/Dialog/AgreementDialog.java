/*
 * Shows the agreement prompt, centred at 85% of the screen width by OkDialog.centre, and routes
 * its four taps to the AgreementHd given at construction. The two choices tell the listener and
 * then close the dialog. The two links only tell the listener, so the dialog stays open after
 * them.
 */
package com.example.administrator.texttospeech.Home.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.texttospeech.R;

/**
 * Asks the user to agree to the user agreement and the privacy policy: 同意 calls hdff, 不同意
 * onRefuse (both close it); the two links call openAgreement("1") / openAgreement("2") and leave it open.
 */
public class AgreementDialog extends Dialog {

    public interface AgreementHd {
        void hdff();

        void openAgreement(String type);

        void onRefuse();
    }

    private AgreementHd listener;

    public AgreementDialog(Context context, AgreementHd listener) {
        super(context, R.style.HomeDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_agreement);
        // A choice must be made.
        setCancelable(false);
        findViewById(R.id.userAgreementText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.openAgreement("1");
            }
        });
        findViewById(R.id.privacyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.openAgreement("2");
            }
        });
        findViewById(R.id.okText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                listener.hdff();
                dismiss();
            }
        });
        findViewById(R.id.noText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRefuse();
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Centring runs after super.show and overrides the gravity and size that the HomeDialog
        // style gave the window.
        OkDialog.centre(this);
    }
}
