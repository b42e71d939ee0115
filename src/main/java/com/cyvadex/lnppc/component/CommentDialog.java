/*
 * Shows a full-width dialog fragment at the bottom of the screen with a single text field, and
 * passes its text to OnCommendListener when the keyboard's send action fires. onCreateDialog
 * inflates the view and wires the editor action. onActivityCreated then sizes and positions the
 * window. onResume clears the field, focuses it and toggles the soft keyboard. Empty text is
 * ignored, and the text is only sent, cleared and the dialog dismissed when a listener has been
 * set.
 */
package com.cyvadex.lnppc.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.cyvadex.lnppc.R;

public class CommentDialog extends DialogFragment {
    private EditText edit_commend;
    private OnCommendListener mListener;
    private View mContentView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Removing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度持平
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dims the content behind the dialog by a factor of 0.8, where 1.0 would be fully dark.
        lp.dimAmount=0.8f;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.Dialog_Fullscreen_Bottom);
        mContentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_add_commend, null);
        edit_commend = (EditText) mContentView.findViewById(R.id.edit_commend);
        edit_commend.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                String commend = edit_commend.getText().toString();
                // Whitespace-only text passes this check, because TextUtils.isEmpty only rejects
                // null or zero-length strings.
                if (!TextUtils.isEmpty(commend)){
                    if (mListener != null){
                        mListener.onCommend(commend);
                        edit_commend.setText("");
                        dismiss();
                    }
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false ;
        });

        builder.setView(mContentView);
        Dialog dialog = builder.create();
        dialog .requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog .setContentView(mContentView);
        dialog .setCanceledOnTouchOutside(true);
        return dialog;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Clearing the field here as well as after sending means it starts empty every time the
        // fragment resumes.
        edit_commend.setText("");
        edit_commend.setFocusable(true);
        edit_commend.setFocusableInTouchMode(true);
        edit_commend.requestFocus();
        InputMethodManager imManager=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is toggled after focus is requested, so when it opens its input goes to
        // edit_commend.
        imManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public interface OnCommendListener{
        void onCommend(String content);
    }

    public void setOnCommendListener(OnCommendListener listener){
        this.mListener = listener;
    }



}
