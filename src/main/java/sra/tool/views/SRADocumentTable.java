/*
 * Shows a list of SRADocument records as table rows, one DocumentUI wrapper per document, with a
 * Delete button column, a row count exposed as a string property, and a running id counter.
 * updateDocuments rebuilds the row list from the current documents field and installs it as the
 * table's items. Both delete paths, the button and Enter on the first column, remove the row from
 * that same list, pass the document to the wrapper's deleteDocument, then refresh the count. The
 * row list must exist before setDocumentTotal runs, which is why initTable calls updateDocuments
 * before anything else reads it.
 */
package sra.tool.views;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.util.Callback;

import sra.tool.models.DocumentWrapper;
import sra.tool.models.SRADocument;

public class SRADocumentTable extends TableView
{
	DocumentWrapper wrapper;
	List<SRADocument> documents;
	/**
	 * documentsUI is rebuilt on each updateDocuments call; documentItems is the observable list
	 * installed as the table's items, so after updateDocuments, table.getItems() and documentItems
	 * are the same list.
	 */
	ArrayList<DocumentUI> documentsUI;
	ObservableList<DocumentUI> documentItems;
	
	/**
	 * Holds the row count as text so a label can bind to it; only setDocumentTotal changes it.
	 */
	SimpleStringProperty documentTotal = new SimpleStringProperty();
	/**
	 * Next id to hand out; each DocumentUI takes the current value and advances it, and
	 * populateDocuments then overwrites it from the last document's id.
	 */
	private int uniqueIdCounter = 0;
	
	public SRADocumentTable(DocumentWrapper wrapper)
	{
		this.wrapper = wrapper;
		this.documents = wrapper.getAllDocuments();
		build();
	}
	
	/**
	 * Rows come from the given list (e.g. one section's documents); deletions go to the wrapper.
	 */
	public SRADocumentTable(List<SRADocument> documents, DocumentWrapper wrapper)
	{
		this.wrapper = wrapper;
		this.documents = documents;
		build();
	}
	
	private void build()
	{
		initTable();
	}
	
	private void initTable()
	{
		TableView table = this;
        table.setId("document-table");
        TableColumn delete = new TableColumn("Manage Documents");
        delete.getStyleClass().add("table-button");
        TableColumn documentName = new TableColumn("Document Name");
        TableColumn section = new TableColumn("Section");
        TableColumn addedBy = new TableColumn("Added By");
        TableColumn date = new TableColumn("Date Added");
        
        // Fills documentItems before any handler can fire, so setDocumentTotal and both delete
        // paths always have a list to work on.
        updateDocuments();
        
        getColumns().addAll(new Object[] {delete, documentName, section, addedBy, date});
		table.getSelectionModel().setCellSelectionEnabled(true);

		// PropertyValueFactory looks up a matching xxxProperty() or getXxx() on DocumentUI.
		// "documentName", "section", "addedBy" and "dateAdded" resolve to the String getters
		// below. DocumentUI has neither method for "delete", so that column's value stays null and
		// its cells draw the button from the cell factory instead.
		delete.setCellValueFactory(new PropertyValueFactory("delete"));
        documentName.setCellValueFactory(new PropertyValueFactory("documentName"));
        section.setCellValueFactory(new PropertyValueFactory("section"));
        addedBy.setCellValueFactory(new PropertyValueFactory("addedBy"));
        date.setCellValueFactory(new PropertyValueFactory("dateAdded"));
        
        
        
        table.setOnKeyPressed((KeyEvent e) -> 
        	{
	        	if (e.getCode().equals(KeyCode.ENTER))
    			{
	        		TablePosition t = table.getFocusModel().getFocusedCell();
	        		System.out.println("Column: " + t.getColumn() + ", Row: " + t.getRow());
    			
    				// Column index 0 is "Manage Documents" because it was added first to
    				// getColumns.
    				if (t.getColumn() == 0)
    				{
    					// if we are on the delete column then delete the row
    					PopUpSpecific popup = new PopUpSpecific(getScene(), "delete");
    					popup.showAndWait();
    					if (popup.getReturnState())
    					{
    						// The row object is read before removal because removing shifts the
    						// following rows up by one; for example, deleting row 2 of 5 leaves 4
    						// rows and the total becomes "4".
    						DocumentUI doc = (DocumentUI) table.getItems().get(t.getRow());
    						table.getItems().remove(t.getRow());
    						// The table row goes first, then the wrapper is told; when the popup
    						// reports false, neither changes.
    						wrapper.deleteDocument(doc.getSRADocument());
    						setDocumentTotal();
    					}
    					
    				}
    			}
        	});

        // Builds the delete column's cells. Each cell keeps one Button and rewires its action on
        // every updateItem, because a cell is reused for different rows and getIndex() has to be
        // read when the button is pressed.
        Callback<TableColumn<DocumentUI, String>, TableCell<DocumentUI, String>> cellFactory = 
            new Callback<TableColumn<DocumentUI, String>, TableCell<DocumentUI, String>>()
            {
                @Override
                public TableCell call( final TableColumn<DocumentUI, String> param)
                {
                    final TableCell<DocumentUI, String> cell = new TableCell<DocumentUI, String>()
                    {

                        final Button btn = new Button("Delete");
                         
                        @Override
                        public void updateItem(final String item, final boolean empty)
                        {
                            super.updateItem(item, empty);
                            setAlignment(Pos.CENTER);
                            // Cells past the last row show nothing; every real row shows the
                            // button whatever its item value is.
                            if (empty)
                            {
                                setGraphic(null);
                                setText(null);
                            }
                            else
                            {
                            	// Keeps Tab focus on the table cells rather than the button; Enter
                            	// on column 0 gives the same delete from the keyboard.
                            	btn.setFocusTraversable(false);
                                btn.setOnAction(event ->
                                {
                                	PopUpSpecific popup = new PopUpSpecific(getScene(), "delete");
                                	popup.showAndWait();
	                            	if (popup.getReturnState())
	            					{
                                		DocumentUI doc = (DocumentUI) table.getItems().get(getIndex());
	            						table.getItems().remove(getIndex());
	            						wrapper.deleteDocument(doc.getSRADocument());
	            						setDocumentTotal();
	            					}
                                }
                                );

                                getStyleClass().add("delete-cell-style");
                                setGraphic(btn);
                                setText(null);
                            }
                        }
                    };
                    return cell;
                }
            };
         
        delete.setCellFactory(cellFactory);
        
        
        setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
	}

	public SimpleStringProperty getDocumentTotal() 
	{
		return documentTotal;
	}
	
	/**
	 * Counts documentItems, so it needs updateDocuments to have run at least once.
	 */
	public void setDocumentTotal()
	{
		documentTotal.set(Integer.toString(documentItems.size()));
	}

	public int getUniqueIdCounter()
	{
		return uniqueIdCounter;
	}
	
	/**
	 * Only stores the list; the table shows it after the next updateDocuments call.
	 */
	public void setDocuments(List<SRADocument> documents)
	{
		this.documents = documents;
	}
	
	public void updateDocuments()
	{
		// A fresh list on each call, so rows from an earlier call never carry over.
		documentsUI = new ArrayList<DocumentUI>();
		
		if (documents != null)
        {
            populateDocuments();
        }
        else
        {
        	System.out.println("document list is: [empty]");
        }
	
		// observableArrayList copies documentsUI, so later changes to documentsUI do not reach the
		// table; row edits go through getItems().
		documentItems = FXCollections.observableArrayList(
        		documentsUI
        );
		
		setDocumentTotal();
		setItems(documentItems);
	}
	
	private void populateDocuments()
	{
		// An empty list leaves uniqueIdCounter as it was.
		if (!documents.isEmpty())
        {	
			documentsUI.clear();
			int num = 0;
			System.out.println("---------------------------------" + "# of Documents: " + documents.size());
            for (SRADocument doc: documents)
            {
            	documentsUI.add(new DocumentUI(doc));
            	// Every id must parse as an int, or a NumberFormatException ends the refresh, and
            	// only the last document's id survives the loop. Example: ids "3" then "7" with
            	// the counter at 0 give rows with uniqueId "0" and "1", and the counter ends at 8.
            	num = Integer.parseInt(doc.getUniqueId());
            }
            uniqueIdCounter = num;
            uniqueIdCounter++;
        }
	}
	
	/**
	 * Row model for one document. It keeps the SRADocument for deletion and copies its fields into
	 * string properties at construction, so later changes to the document don't show until
	 * updateDocuments rebuilds the rows.
	 */
	public class DocumentUI
	{
		SRADocument doc;
		SimpleStringProperty uniqueId;
		SimpleStringProperty documentName;
		SimpleStringProperty section;
		SimpleStringProperty addedBy;
		SimpleStringProperty dateAdded;
		
		public DocumentUI(SRADocument doc)
		{
			this.doc = doc;
			init();
		}
		
		private void init()
		{
			// Reads and then advances the outer table's counter, so rows built in one pass get
			// consecutive ids.
			uniqueId = new SimpleStringProperty(Integer.toString(SRADocumentTable.this.uniqueIdCounter));
			documentName = new SimpleStringProperty(doc.getDocumentName());
			section = new SimpleStringProperty(doc.getSection());
			addedBy = new SimpleStringProperty(doc.getAddedBy());
			// Keeps only two-digit month, two-digit day and four-digit year, dropping the time of
			// day.
			SimpleDateFormat dateTruncator = new SimpleDateFormat("MM-dd-yyyy");
			String dateForShow = dateTruncator.format(doc.getDateAdded());
			dateAdded = new SimpleStringProperty(dateForShow);
			System.out.println("Doc Name: " + doc.getDocumentName() + "\n" +
					"Doc Path: " + doc.getDocumentPath() + "\n" + "Doc Date: " + doc.getDateAdded());
			uniqueIdCounter++;
		}
		
		public SRADocument getSRADocument()
		{
			return this.doc;
		}
		
		public SimpleStringProperty getUniqueId() {
			return uniqueId;
		}

		public void setUniqueId(SimpleStringProperty uniqueId) {
			this.uniqueId = uniqueId;
		}
		
		public String getDocumentName() {
			return documentName.get();
		}

		public void setDocumentName(SimpleStringProperty documentName) {
			this.documentName = documentName;
		}
		
		public String getSection() {
			return section.get();
		}

		public void setSection(SimpleStringProperty section) {
			this.section = section;
		}
		
		public String getAddedBy() {
			return addedBy.get();
		}

		public void setAddedBy(SimpleStringProperty addedBy) {
			this.addedBy = addedBy;
		}
		
		public String getDateAdded() {
			return dateAdded.get();
		}

		public void setDateAdded(SimpleStringProperty dateAdded) {
			this.dateAdded = dateAdded;
		}
	}
}
