package com.solvoria.mathsquiz.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solvoria.mathsquiz.R;

/**
 * Asks whether to leave, and tells its listener which choice was made.
 */
public class ExitDialogFragment extends DialogFragment {

    public interface ExitListener {
        void onExitSelected();

        void onCancelSelected();
    }

    private ExitListener exitListener;

    /**
     * Used when the fragment manager recreates the dialog, which drops the listener: exit then
     * finishes the host activity, as the hosts' listeners do, and cancel only closes the dialog.
     */
    public ExitDialogFragment() {
        this.exitListener = new ExitListener() {
            @Override
            public void onExitSelected() {
                // requireActivity throws once the fragment is detached from its activity.
                requireActivity().finish();
            }

            @Override
            public void onCancelSelected() {
            }
        };
    }

    /**
     * Hosts pass their listener here, and it lives only in a field, so recreation loses it and
     * uses the no-argument constructor.
     */
    public ExitDialogFragment(ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Either button also closes the dialog, as AlertDialog buttons do by
                        // default.
                        exitListener.onExitSelected();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        exitListener.onCancelSelected();
                    }
                })
                .create();
    }
}
