/*
 * Builds one question screen from a section heading, the question text box and a choice panel made
 * from the responses, with answerIndex as the starting selection. The choice panel's education
 * text starts as the guidance of the preselected answer, or as empty when nothing is selected.
 * After layout, focus is moved to the question text box by a runnable that keeps re-posting
 * itself. getCurrentlySelected reads the selection back from the choice panel.
 */
package sra.tool.views;

import java.util.List;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import sra.tool.models.Answer;
import sra.tool.survey.Presentation;

/**
 * Template for an individual question.
 *
 */
public class AssessmentQuestionTemplate extends ContentContainer implements Presentation {
	
	private AssessmentChoiceTemplate _act;
	private SRAScreenHeader _sraHeader;
	private TextBoxHeader _textBox;
	private Node _focusTarget = null;
	
	public AssessmentQuestionTemplate(String section, 
			String text, 
			String explanation, 
			List<Answer> responses, 
			int answerIndex,
			AssessmentControlContainer acc) {
		
		_act = new AssessmentChoiceTemplate(responses, answerIndex, acc);
		_act.setReferenceText(explanation);
		// The guidance is looked up in responses by the index from getSelectedAnswer, and only
		// when the panel reports a current selection.
		if(_act.currentlySelected != null) {
			_act.setEducationText(_act.responses.get(_act.getSelectedAnswer()).getGuidance());
		} else {
			_act.setEducationText("");
		}
		_sraHeader = new SRAScreenHeader(section);
		_textBox = new TextBoxHeader(text);
		// The text box receives focus first, so focus starts on the question rather than on a
		// choice.
		_focusTarget = _textBox;
		VBox v = new VBox();
		v.getChildren().add(_act);
		VBox.setVgrow(v, Priority.ALWAYS);
		VBox.setVgrow(_act, Priority.ALWAYS);
		this.getChildren().addAll(_sraHeader, _textBox, v);

		if (_focusTarget != null) {
			// runLater defers the focus request until the nodes added above can be laid out in a
			// scene.
			Platform.runLater(setFocusToTarget);
		}
		
	}
	
	public int getCurrentlySelected() {
		return _act.getSelectedAnswer();
	}
	
	// Keeps rescheduling itself until the target node has focus.
	Runnable setFocusToTarget = new Runnable() {
		@Override public void run() {
			boolean focused = false;
			if (_focusTarget != null) {
				_focusTarget.requestFocus();
				if (_focusTarget.isFocused()) 
					focused = true;
			} else {
				_focusTarget.requestFocus();
				if (_focusTarget.isFocused()) 
					focused = true;
			}

			// Each failed attempt posts the runnable again to the FX thread, so it is retried on a
			// later pulse until the node reports focus.
			if (focused != true) {
				Platform.runLater(setFocusToTarget);
			}
		}
	};

	@Override
	public void processOnExit() {
	}
}
