package sra.tool.views;

import java.util.ArrayList;
import java.util.Arrays;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.util.Callback;

import sra.tool.models.Vendor;
import sra.tool.models.VendorWrapper;

/**
 * Table of the practice's vendors and business associates, one VendorUI row per Vendor, with
 * Delete and Edit buttons under "Manage Vendors". ENTER on a Delete or Edit cell does the same
 * as the button.
 */
public class SRAVendorTable extends TableView<SRAVendorTable.VendorUI> {

	/**
	 * Holds the row count as text. setVendorTotal recounts it after every rebuild and delete, so
	 * anything bound to it follows the table.
	 */
	SimpleStringProperty vendorTotal = new SimpleStringProperty();
	VendorWrapper wrapper;
	ArrayList<VendorUI> uivendors;
	ObservableList<VendorUI> vendorItems;
	/**
	 * Next id for a new Vendor. populateVendors sets it one past the largest id, and each blank
	 * VendorUI row takes it and then increments it.
	 */
	int uniqueID = 0;

	/**
	 * Builds nothing: the instance only encloses VendorUI rows made elsewhere.
	 */
	public SRAVendorTable(String s) {

	}

	public SRAVendorTable(VendorWrapper wrapper) {
		this.wrapper = wrapper;
		build();
	}

	/**
	 * One row per vendor of the wrapper. The next unique id is one past the largest vendor id.
	 */
	private void populateVendors() {
		// With no vendors, the rows stay empty and uniqueID keeps its value, which is 0 on a new
		// table.
		if (!wrapper.getVendors().isEmpty()) {
			uivendors.clear();
			int num = 0;
			for (Vendor v : wrapper.getVendors()) {
				uivendors.add(new VendorUI(v));
				// Every id must parse as a decimal int, or this throws NumberFormatException. For
				// example, ids 3, 7 and 5 give uniqueID 8. num starts at 0, so negative ids still
				// give 1.
				num = Math.max(num, Integer.parseInt(v.getUniqueId()));
			}
			uniqueID = num;
			uniqueID++;
		}
	}

	private void build() {
		final TableView<VendorUI> table = this;
		table.setId("vendor-table");
		table.getSelectionModel().setCellSelectionEnabled(true);

		// columns
		TableColumn<VendorUI, String> manage = new TableColumn<>("Manage Vendors");

		TableColumn<VendorUI, String> delete = new TableColumn<>("");
		delete.getStyleClass().add("table-button");
		delete.setStyle("-fx-pref-height:0;");

		TableColumn<VendorUI, String> edit = new TableColumn<>("");
		edit.getStyleClass().add("table-button");
		edit.setStyle("-fx-pref-height:0;");

		manage.getColumns().addAll(Arrays.asList(delete, edit));

		TableColumn<VendorUI, String> vendorName = new TableColumn<>("Vendor Name");
		TableColumn<VendorUI, String> serviceType = new TableColumn<>("Service Type");
		TableColumn<VendorUI, String> assured = new TableColumn<>("Satisfactory Assurances");
		TableColumn<VendorUI, String> riskAssessed = new TableColumn<>("Risks Assessed");

		// Items are in place before the columns are added. The value factories read them through
		// the VendorUI getters.
		updateVendors();

		// Leaf column order from left: delete, edit, vendor name, service type, assurances, risks.
		getColumns().addAll(Arrays.asList(manage, vendorName, serviceType, assured, riskAssessed));

		// ENTER on the focused cell: column 0 deletes its row, column 1 edits it.
		table.setOnKeyPressed((KeyEvent e) -> {
			if (e.getCode().equals(KeyCode.ENTER)) {
				TablePosition t = table.getFocusModel().getFocusedCell();
				// getColumn() counts visible leaf columns, so 0 and 1 are the Delete and Edit
				// columns nested under Manage Vendors.
				if (t.getColumn() == 0) {
					PopUpSpecific popup = new PopUpSpecific(this.getScene(), "delete");
					popup.showAndWait();
					if (popup.getReturnState()) {
						// The row is fetched before removal so its Vendor can still be removed
						// from the wrapper.
						VendorUI vendor = table.getItems().get(t.getRow());
						table.getItems().remove(t.getRow());
						wrapper.deleteVendor(vendor.getVendor());
						// The argument is ignored; the total is recounted from the items.
						setVendorTotal(999);
					}
				}
				if (t.getColumn() == 1) {
					VendorUI vendor = table.getItems().get(t.getRow());
					// The popup gets this table and the focused row. Its vendor is passed to
					// addEditVendor whenever the popup closes.
					PopUpSpecific popup = new PopUpSpecific(this.getScene(), "edit-vendor-programmatically", this, vendor, 0);
					popup.showAndWait();
					wrapper.addEditVendor(popup.getVendor());
				}
			}
		});

		// getter names of VendorUI
		vendorName.setCellValueFactory(new PropertyValueFactory<>("vendorName"));
		serviceType.setCellValueFactory(new PropertyValueFactory<>("serviceType"));
		assured.setCellValueFactory(new PropertyValueFactory<>("assuredText"));
		riskAssessed.setCellValueFactory(new PropertyValueFactory<>("riskAssessedText"));

		// DELETE button on each cell of column
		Callback<TableColumn<VendorUI, String>, TableCell<VendorUI, String>> cellFactory
				= new Callback<TableColumn<VendorUI, String>, TableCell<VendorUI, String>>() {
					@Override
					public TableCell<VendorUI, String> call(final TableColumn<VendorUI, String> param) {

						final TableCell<VendorUI, String> cell = new TableCell<VendorUI, String>() {
							final Button btn = new Button("Delete");

							@Override
							public void updateItem(String item, boolean empty) {

								super.updateItem(item, empty);
								// Empty rows past the last item show no button, so getIndex() in
								// the action always points at a real item.
								if (empty) {
									setGraphic(null);
									setText(null);
								} else {
									// The button never takes focus, so ENTER reaches the cell's
									// key handler. getIndex() is read at click time, so a reused
									// cell deletes the row it shows.
									btn.setFocusTraversable(false);
									btn.setOnAction(t -> {
										PopUpSpecific popup = new PopUpSpecific(this.getScene(), "delete");
										popup.showAndWait();
										if (popup.getReturnState()) {
											VendorUI vendor = table.getItems().get(getIndex());
											table.getItems().remove(getIndex());
											wrapper.deleteVendor(vendor.getVendor());
											setVendorTotal(999);
										}
									});

									// allow ENTER keystroke to push buttons
									setOnKeyPressed(e -> {
										if (e.getCode().equals(KeyCode.ENTER)) {
											btn.fire();
										}
									});

									getStyleClass().add("delete-cell-style");
									setGraphic(btn);
									setText(null);
								}
							}
						};

						return cell;
					}
				};

		// EDIT button on each cell of column
		Callback<TableColumn<VendorUI, String>, TableCell<VendorUI, String>> cellFactory2
				= new Callback<TableColumn<VendorUI, String>, TableCell<VendorUI, String>>() {
					@Override
					public TableCell<VendorUI, String> call(final TableColumn<VendorUI, String> param) {

						final TableCell<VendorUI, String> cellEdit = new TableCell<VendorUI, String>() {
							final Button btnEdit = new Button("Edit");

							@Override
							public void updateItem(String item, boolean empty) {

								super.updateItem(item, empty);
								if (empty) {
									setGraphic(null);
									setText(null);
								} else {
									btnEdit.setFocusTraversable(false);
									btnEdit.setOnAction(t -> {
										// The popup edits the row of this cell in place; its
										// vendor then goes to the wrapper.
										PopUpSpecific popup = new PopUpSpecific(this.getScene(), "edit-vendor", table, this);
										popup.showAndWait();
										wrapper.addEditVendor(popup.getVendor());
									});

									getStyleClass().add("edit-cell-style");
									setGraphic(btnEdit);
									setText(null);
								}
							}
						};

						return cellEdit;
					}
				};

		delete.setCellFactory(cellFactory);
		edit.setCellFactory(cellFactory2);

		//columns resize with size of view
		table.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
	}

	/**
	 * Rebuilds the rows from the wrapper's vendors into a fresh item list and updates the total.
	 */
	public void updateVendors() {
		// A new list on every call, so setItems installs a new ObservableList and the old
		// vendorItems no longer tracks the table.
		uivendors = new ArrayList<>();
		populateVendors();
		vendorItems = FXCollections.observableArrayList(uivendors);
		setItems(vendorItems);
		setVendorTotal(999);
	}

	public SimpleStringProperty getVendorTotal() {
		return vendorTotal;
	}

	/**
	 * The argument is ignored; the total is the current item count.
	 */
	public void setVendorTotal(int total) {
		// Counts whatever list the table currently shows, including rows removed by ENTER or the
		// Delete button.
		vendorTotal.set(Integer.toString(getItems().size()));
	}

	/**
	 * One table row. Getter names match the PropertyValueFactory keys vendorName, serviceType,
	 * assuredText and riskAssessedText. Row values are never null; assured and riskAssessed are
	 * null when unanswered.
	 */
	public class VendorUI {
		Vendor vendor;
		SimpleStringProperty vendorName, serviceType, address, city, state, zip, phone, fax, contactName1,
				contactTitle1, contactEmail1, contactName2, contactTitle2, contactEmail2, comments;
		Boolean assured, riskAssessed;

		/**
		 * A blank row for a new vendor, with a new Vendor that takes the table's next unique id.
		 */
		public VendorUI() {
			// All text is empty and assured and riskAssessed are null, so the new row reads as
			// unanswered.
			this("", "", "", "", "", "", "", "", "", "", "", "", "", "", null, null, "");
			vendor = new Vendor(Integer.toString(uniqueID), getVendorName(), getServiceType(), getAddress(),
					getCity(), getState(), getZip(), getPhone(), getFax(), getContactName1(), getContactTitle1(),
					getContactEmail1(), getContactName2(), getContactTitle2(), getContactEmail2(), assured,
					riskAssessed, getComments());
			// The counter advances after use, so the next blank row gets a different id.
			uniqueID++;
		}

		public VendorUI(Vendor v) {
			this(v.getVendorName(), v.getServiceType(), v.getAddress(), v.getCity(), v.getState(), v.getZip(),
					v.getPhone(), v.getFax(), v.getContactName1(), v.getContactTitle1(), v.getContactEmail1(),
					v.getContactName2(), v.getContactTitle2(), v.getContactEmail2(), v.isAssured(),
					v.isRiskAssessed(), v.getComments());
			// The row shares this Vendor, so editVendor writes its changes through to the
			// wrapper's object.
			this.vendor = v;
		}

		/**
		 * Only carries values, for example the entries of the vendor form; no Vendor is attached.
		 */
		public VendorUI(String vendorName, String serviceType, String address, String city, String state,
				String zip, String phone, String fax, String contactName1, String contactTitle1,
				String contactEmail1, String contactName2, String contactTitle2, String contactEmail2,
				Boolean assured, Boolean riskAssessed, String comments) {
			this.vendorName = new SimpleStringProperty(vendorName);
			this.serviceType = new SimpleStringProperty(serviceType);
			this.address = new SimpleStringProperty(address);
			this.city = new SimpleStringProperty(city);
			this.state = new SimpleStringProperty(state);
			this.zip = new SimpleStringProperty(zip);
			this.phone = new SimpleStringProperty(phone);
			this.fax = new SimpleStringProperty(fax);
			this.contactName1 = new SimpleStringProperty(contactName1);
			this.contactTitle1 = new SimpleStringProperty(contactTitle1);
			this.contactEmail1 = new SimpleStringProperty(contactEmail1);
			this.contactName2 = new SimpleStringProperty(contactName2);
			this.contactTitle2 = new SimpleStringProperty(contactTitle2);
			this.contactEmail2 = new SimpleStringProperty(contactEmail2);
			this.assured = assured;
			this.riskAssessed = riskAssessed;
			this.comments = new SimpleStringProperty(comments);
		}

		/**
		 * Copies every value of the argument into this row and its Vendor, then redraws the table.
		 */
		public void editVendor(VendorUI values) {
			vendorName.set(values.getVendorName());
			serviceType.set(values.getServiceType());
			address.set(values.getAddress());
			city.set(values.getCity());
			state.set(values.getState());
			zip.set(values.getZip());
			phone.set(values.getPhone());
			fax.set(values.getFax());
			contactName1.set(values.getContactName1());
			contactTitle1.set(values.getContactTitle1());
			contactEmail1.set(values.getContactEmail1());
			contactName2.set(values.getContactName2());
			contactTitle2.set(values.getContactTitle2());
			contactEmail2.set(values.getContactEmail2());
			// The Boolean is copied as is; null stays null and means unanswered.
			assured = values.isAssured();
			riskAssessed = values.isRiskAssessed();
			comments.set(values.getComments());

			// The Vendor is filled from this row's properties, so both hold the same values. A row
			// made by the value-only constructor has a null vendor, and this throws
			// NullPointerException.
			vendor.setVendorName(getVendorName());
			vendor.setServiceType(getServiceType());
			vendor.setAddress(getAddress());
			vendor.setCity(getCity());
			vendor.setState(getState());
			vendor.setZip(getZip());
			vendor.setPhone(getPhone());
			vendor.setFax(getFax());
			vendor.setContactName1(getContactName1());
			vendor.setContactTitle1(getContactTitle1());
			vendor.setContactEmail1(getContactEmail1());
			vendor.setContactName2(getContactName2());
			vendor.setContactTitle2(getContactTitle2());
			vendor.setContactEmail2(getContactEmail2());
			vendor.setAssured(assured);
			vendor.setRiskAssessed(riskAssessed);
			vendor.setComments(getComments());

			//update table
			refresh();
		}

		public Vendor getVendor() {
			return vendor;
		}

		public String getVendorName() {
			return vendorName.get();
		}

		public String getServiceType() {
			return serviceType.get();
		}

		public String getAddress() {
			return address.get();
		}

		public String getCity() {
			return city.get();
		}

		public String getState() {
			return state.get();
		}

		public String getZip() {
			return zip.get();
		}

		public String getPhone() {
			return phone.get();
		}

		public String getFax() {
			return fax.get();
		}

		public String getContactName1() {
			return contactName1.get();
		}

		public String getContactTitle1() {
			return contactTitle1.get();
		}

		public String getContactEmail1() {
			return contactEmail1.get();
		}

		public String getContactName2() {
			return contactName2.get();
		}

		public String getContactTitle2() {
			return contactTitle2.get();
		}

		public String getContactEmail2() {
			return contactEmail2.get();
		}

		public String getComments() {
			return comments.get();
		}

		public Boolean isAssured() {
			return assured;
		}

		public Boolean isRiskAssessed() {
			return riskAssessed;
		}

		/**
		 * Read by the assuredText column. The text follows yesNo: "Yes", "No" or "" for
		 * unanswered.
		 */
		public String getAssuredText() {
			return yesNo(assured);
		}

		public String getRiskAssessedText() {
			return yesNo(riskAssessed);
		}

		/**
		 * "Yes" for true, "No" for false, "" for unanswered (null).
		 */
		private String yesNo(Boolean b) {
			if (b == null) {
				return "";
			}
			return b ? "Yes" : "No";
		}
	}
}
