/*
 * Callback pair for a dismiss event and for a selection carrying a string code.
 */
package unnamed;

public interface CommentDeleteListener {
    void onDismiss();

    void onSelect(String code);
}
