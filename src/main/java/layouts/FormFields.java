/*
 * Holds four views as untyped fields so one class serves several forms. Readers cast each field to
 * what their form put there, e.g. bar to IncludedBarBinding in the schedule form or to Toolbar in
 * the visibility toggle.
 */
package layouts;

/**
 * The views of a form that its listeners fill and read: a text input, its save button, the date and time bar
 * and the interval fields (the local schedule form); the toolbar observer uses [bar] for the toolbar.
 */
public final class FormFields {
    public final Object input;
    public final Object button;
    public final Object bar;
    public final Object interval;

    public FormFields(Object input, Object button, Object bar, Object interval) {
        this.input = input;
        this.button = button;
        this.bar = bar;
        this.interval = interval;
    }
}
