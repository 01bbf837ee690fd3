/*
 * One constant, APPLY_TEXT; code that switches over this enum has a single case.
 */
package action;

/** The actions a picker page's bottom bar can offer (BottomActionBar). */
public enum BottomAction {
    APPLY_TEXT
}
