package app.themestore.ui;

/** Marks the app's Application, the one that hosts the rewarded unlocks and prime prompts. */
public interface ApplicationHolder {
}
