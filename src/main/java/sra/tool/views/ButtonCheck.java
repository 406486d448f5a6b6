package sra.tool.views;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * A side-menu section button: the label and a tick drawn over a button. Its state is one of
 * done (tick), complete (tick, highlighted), active (highlighted) or disabled; each update
 * replaces the last state.
 */
public class ButtonCheck extends buttonCheckBase {

	public ButtonCheck(String text, boolean disabled) {
		// Starts unchecked and with no action handler.
		this(text, disabled, false, null);
	}

	/**
	 * The inner button carries onAction and gets the text as its id, since the menu handler
	 * ignores sources without an id.
	 */
	public ButtonCheck(String text, boolean disabled, boolean checked, EventHandler<ActionEvent> onAction) {
		super();
		label.setText(text);
		label.getStyleClass().add("white-font");
		button.setId(text);
		button.setAccessibleText(text);
		button.getStyleClass().add("default-button-skin");
		button.setOnAction(onAction);
		// Disabling this container also disables the inner button, since JavaFX disables every
		// child of a disabled node.
		setDisable(disabled);
		setChecked(checked);
	}

	/** A finished section that is not the current one. */
	public void updateDone() {
		setState(true, false, false);
	}

	/** A finished section that is the current one. */
	public void updateComplete() {
		setState(true, true, false);
	}

	/** The current, unfinished section. */
	public void updateActive() {
		setState(false, true, false);
	}

	/** A section not reached yet. */
	public void updateDisabled() {
		setState(false, false, true);
	}

	/**
	 * Sets the tick, the highlight and the disabled flag together, so each update fully replaces
	 * the previous state.
	 */
	private void setState(boolean checked, boolean highlighted, boolean disabled) {
		setChecked(checked);
		// The menu also adds the highlight to a clicked button, so every copy is removed.
		button.getStyleClass().removeAll("default-button-skin-active");
		if (highlighted) {
			button.getStyleClass().add("default-button-skin-active");
		}
		setDisable(disabled);
	}

	private void setChecked(boolean checked) {
		checkBox.setSelected(checked);
		// An unchecked tick is hidden but keeps its space, so the label does not shift when the
		// tick appears.
		checkBox.setVisible(checked);
	}
}
