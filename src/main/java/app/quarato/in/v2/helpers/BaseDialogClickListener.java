package app.quarato.in.v2.helpers;

public interface BaseDialogClickListener {

    void onPositiveButtonClick();

    void onNegativeButtonClick();

    void onDismissDialog();
}
