/*
 * Builds an OK/Cancel alert dialog around a single EditText filled from the argument bundle. OK
 * passes the text on through TextDoneClickListener, and Cancel only closes the dialog.
 */
package com.sydetor.sparkle.photoeditor.stickers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Edits the words of the selected text and hands them to the activity, a TextChangeListener.
 */
public class TextEditDialogFragment extends DialogFragment {

    /**
     * Bundle key written by newInstance and read by onCreateDialog.
     */
    static final String ARG_TEXT = "text";
    /**
     * Set in onCreateDialog and read by TextDoneClickListener, so it is null until the dialog is
     * built.
     */
    EditText editText;

    public static TextEditDialogFragment newInstance(String text) {
        TextEditDialogFragment fragment = new TextEditDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        // Arguments stay with the fragment when the framework re-creates it, which a constructor
        // parameter would not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        editText = new EditText(getActivity());
        editText.setText(getArguments().getString(ARG_TEXT));
        // Puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
        return new AlertDialog.Builder(getActivity())
                .setTitle("Edit Text")
                .setView(editText)
                .setPositiveButton("ok", new TextDoneClickListener(this))
                .setNegativeButton("Cancel", null)
                .create();
    }
}
