/*
 * Groups three views as untyped fields, so each user casts them to their actual classes; all
 * fields are final and set once by the constructor.
 */
package holders;

/** The views of a one-value editing dialog: the value's input and the dialog's two buttons. */
public final class ValueDialogViews {
    public final Object input;
    public final Object primaryButton;
    public final Object secondaryButton;

    public ValueDialogViews(Object input, Object primaryButton, Object secondaryButton) {
        this.input = input;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
