/*
 * Builds the practice information step: a header with the progress bar at step 1, an instruction
 * bar, a scrolling form of Rows, and the Back and Next controls. The constructor binds the form to
 * the first practice of the wrapper, adding a new one if the list is empty. build fills each Row
 * from that practice's getters. processOnExit reads the Rows back into the practice. The Rows are
 * kept as fields so that both build and processOnExit can reach them.
 */
package sra.tool.views;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import sra.tool.models.PracticeInformation;
import sra.tool.models.PracticeInformationWrapper;
import sra.tool.survey.Presentation;

/**
 * Practice information form: name, address, city/state/zip, phone/fax and the point of contact
 * of the practice's first location. Leaving with Next stores the entries and marks the step done.
 */
public class PracticeInfo extends ContentContainer implements Presentation {

	PracticeInformationWrapper wrapper;
	/**
	 * The element at index 0 of wrapper.getPractices(); processOnExit writes the entries into this
	 * object.
	 */
	PracticeInformation practice;

	Row practiceName;
	Row address;
	Row cityStateZip;
	Row phoneFax;
	Row contactName;
	Row contactTitle;
	Row contactPhone;
	Row contactEmail;

	/**
	 * The form shows the wrapper's first practice; an empty wrapper gets a new one. Back fires
	 * backHome and Next fires next, from the controls at the bottom.
	 */
	public PracticeInfo(PracticeInformationWrapper wrapper, EventHandler<ActionEvent> next,
			EventHandler<ActionEvent> backHome) {
		this.wrapper = wrapper;
		// Without this step, get(0) below would throw on an empty list.
		if (wrapper.getPractices().isEmpty()) {
			wrapper.addEditPractice(new PracticeInformation());
		}
		practice = wrapper.getPractices().get(0);

		// Step 1 highlights "1 Practice Info". build runs between the header and the controls, so
		// its bar and form sit between them in this box.
		getChildren().add(new SRAScreenHeader("Practice Information", 1));
		build();
		getChildren().add(new AssessmentControlContainer(backHome, next));
	}

	private void build() {
		HBox h1 = new HBox();
		h1.setPadding(new Insets(10));
		h1.setAlignment(Pos.CENTER_LEFT);
		h1.setStyle("-fx-background-color:#e9eaeb;");
		Label l1 = new Label("Enter your practice's information and its point of contact.");
		l1.getStyleClass().add("font-big");
		l1.setWrapText(true);
		h1.getChildren().add(l1);
		getChildren().add(h1);

		VBox form = new VBox();
		form.setPadding(new Insets(10));
		form.setStyle("-fx-background-color:white;");

		// Each setValN call needs a Row with at least N fields. A Row with fewer fields leaves
		// that field null.
		practiceName = new Row("Practice Name", 1, "");
		practiceName.setVal1(practice.getPracticeName(), "Practice Name");

		address = new Row("Address", 1, "");
		address.setVal1(practice.getPracticeStreet(), "Street Address");

		// Three fields; processOnExit maps value1, value2 and value3 to city, state and zip.
		cityStateZip = new Row("City, State, Zip", 3, "");
		cityStateZip.setVal1(practice.getPracticeCity(), "City");
		cityStateZip.setVal2(practice.getPracticeState(), "State");
		cityStateZip.setVal3(practice.getPracticeZip(), "Zip Code");

		phoneFax = new Row("Phone, Fax", 2, "");
		phoneFax.setVal1(practice.getPracticePhone(), "Phone");
		phoneFax.setVal2(practice.getPracticeFax(), "Fax");

		contactName = new Row("Point of Contact", 1, "");
		contactName.setVal1(practice.getContactName(), "Point of Contact");

		contactTitle = new Row("Title/Role", 1, "");
		contactTitle.setVal1(practice.getContactTitle(), "Title/Role");

		contactPhone = new Row("Phone", 1, "");
		contactPhone.setVal1(practice.getContactPhone(), "Contact Phone");

		contactEmail = new Row("Email", 1, "");
		contactEmail.setVal1(practice.getContactEmail(), "Contact Email");

		form.getChildren().addAll(practiceName, address, cityStateZip, phoneFax, contactName, contactTitle,
				contactPhone, contactEmail);

		// fitToHeight stretches the white form over the viewport. Vgrow lets the scroll pane take
		// the height left between the header and the controls.
		ScrollPane s = new ScrollPane(form);
		s.setFitToWidth(true);
		s.setFitToHeight(true);
		s.setStyle("-fx-background-color:white;-fx-background-insets:0,0;");
		VBox.setVgrow(s, Priority.ALWAYS);
		getChildren().add(s);
	}

	/**
	 * Writes the entries back to the practice and marks the practice step done.
	 */
	@Override
	public void processOnExit() {
		// getText copies each field's current text into value1..value3. Without these calls the
		// values keep what setVal stored at build time, and edits would be lost.
		practiceName.getText();
		address.getText();
		cityStateZip.getText();
		phoneFax.getText();
		contactName.getText();
		contactTitle.getText();
		contactPhone.getText();
		contactEmail.getText();

		practice.setPracticeName(practiceName.value1);
		practice.setPracticeStreet(address.value1);
		practice.setPracticeCity(cityStateZip.value1);
		practice.setPracticeState(cityStateZip.value2);
		practice.setPracticeZip(cityStateZip.value3);
		practice.setPracticePhone(phoneFax.value1);
		practice.setPracticeFax(phoneFax.value2);
		practice.setContactName(contactName.value1);
		practice.setContactTitle(contactTitle.value1);
		practice.setContactPhone(contactPhone.value1);
		practice.setContactEmail(contactEmail.value1);
		// Marks the practice step as complete on the wrapper. It is set on every exit, even if
		// fields are left empty.
		wrapper.setDone(true);
	}
}
