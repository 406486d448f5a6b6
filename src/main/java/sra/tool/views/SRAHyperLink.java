/*
 * A styled hyperlink that opens an InformationWindow when clicked, or when Enter or Space is
 * pressed on it. Each constructor fills a different subset of fields, and both handlers choose the
 * window form from those fields in a fixed order: a url wins, then a custom Dimension, then a
 * prepared list of text nodes, with plain message text as the fallback. The Dimension form ignores
 * the message and shows a fixed HIPAA Security Rule summary built from nine Text nodes. The mouse
 * and key handlers repeat the same branching, so a change to one must be copied to the other.
 */
package sra.tool.views;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Hyperlink;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.Text;

public class SRAHyperLink extends Hyperlink
{
	/**
	 * The title is passed to every window form; message stays null when the node-list constructor
	 * is used.
	 */
	String messageTitle;
	String message;
	/**
	 * When set, takes priority over every other field in both handlers.
	 */
	String url;
	//If a custom (non-default) dimension is needed, use this parameter to size window. Else, default dimension is used
	Dimension customDimension = null;
	/**
	 * Nodes shown in order in the window, with each node's style class list in mainTextStyles
	 * keyed by the same node object; both stay null unless the node-list constructor is used.
	 */
	ArrayList<Node> mainText;
	HashMap<Node,List<String>> mainTextStyles;
	
	public SRAHyperLink(String linkName, String messageTitle, String message)
	{
		super(linkName);
		super.getStyleClass().add("sra-hyperlink");
		this.messageTitle = messageTitle;
		this.message = message;
		
		// The handler fields are instance initializers, which Java runs right after super() and
		// before this body, so they are already non-null here.
		this.setOnAction(openInfoWindow);
		this.setOnKeyPressed(openInfoWindowKeyed);
	}
	
	public SRAHyperLink(String linkName, String messageTitle, ArrayList<Node> mainText, HashMap<Node, List<String>> mainTextStyles)
	{
		super(linkName);
		super.getStyleClass().add("sra-hyperlink");
		this.messageTitle = messageTitle;
		this.mainText = mainText;
		this.mainTextStyles = mainTextStyles;
		
		this.setOnAction(openInfoWindow);
		this.setOnKeyPressed(openInfoWindowKeyed);
	}
	
	/**
	 * Stores message, but the Dimension branch never passes it on; it builds its own fixed text
	 * instead.
	 */
	public SRAHyperLink(String linkName, String messageTitle, String message, Dimension d)
	{
		super(linkName);
		super.getStyleClass().add("sra-hyperlink");
		this.messageTitle = messageTitle;
		this.message = message;
		customDimension = d;
		
		this.setOnAction(openInfoWindow);
		this.setOnKeyPressed(openInfoWindowKeyed);
	}
	
	/**
	 * With url set, the handlers pass url and message and never look at customDimension or
	 * mainText.
	 */
	public SRAHyperLink(String linkName, String messageTitle, String message, String url)
	{
		super(linkName);
		super.getStyleClass().add("sra-hyperlink");
		this.messageTitle = messageTitle;
		this.message = message;
		this.url = url;
		
		this.setOnAction(openInfoWindow);
		this.setOnKeyPressed(openInfoWindowKeyed);
	}
	
	/**
	 * Chooses the window by checking url, then customDimension, then mainText; if none is set, it
	 * falls back to title plus message.
	 */
	EventHandler<ActionEvent> openInfoWindow = 
    	new EventHandler<ActionEvent>() 
	{
		@Override
        public void handle(ActionEvent e) 
		{
			 if (url != null)
	    	  {
				  InformationWindow i = new InformationWindow(getScene(), messageTitle, message, url);
	    	  }
			 
			 else if (customDimension != null)
			 {
				// The Text nodes are built fresh on every click. Node does not override equals, so
				// the map keys them by identity, and two nodes with the same string would still be
				// separate entries.
				ArrayList<Node> textNodes = new ArrayList<Node>();
				HashMap<Node,List<String>> textNodesStyles = new HashMap<Node, List<String>>();
				Text one = new Text("Your practice is responsible for taking the necessary steps to protect the confidentiality, integrity, and availability of ePHI maintained within your " + 
					"practice. It is important to have strong security safeguards in place to protect patient information, organizational assets, your practice " + 
					"operations and personnel, and of course to comply with the HIPAA Security Rule.\r\n" + 
					"\r\n" + 
					"The Security Rule has several types of safeguards and requirements:\r\n" + 
					"\r\n" + 
					"");
				Text two = new Text("Administrative Safeguards - ");
				Text three = new Text("Administrative safeguards are administrative actions, policies, and procedures to manage the selection, " + 
					"development, implementation, and maintenance of security measures to protect ePHI and to manage the conduct of " + 
					"workforce members in relation to the protection of ePHI.\r\n" + 
					"\r\n" + 
					"");
				Text four = new Text("Physical Safeguards - ");
				Text five = new Text("These safeguards are physical measures, policies, and procedures to protect electronic information systems and " + 
					"related buildings and equipment from natural and environmental hazards and unauthorized intrusion.\r\n" + 
					"\r\n" + 
					"");
				Text six = new Text("Organizational Standards - ");
				Text seven = new Text("These standards provide the specific criteria required for written contracts or other arrangements for business " + 
					"associates and group health plans.\r\n" + 
					"\r\n" + 
					"");
				Text eight = new Text("Policies and Procedures - ");
				Text nine = new Text("These standards require the implementation, documentation, and periodic review of reasonable and appropriate " + 
					"policies and procedures to comply with the provisions of the Security Rule. For a full overview of security standards " + 
					"and required protections for ePHI under the HIPAA Security Rule, visit HIPAA Security Rule.\r\n" + 
					"\r\n" + 
					"" );
				
				// Headings alternate with body text: one, three, five, seven and nine get only
				// "font", while two, four, six and eight also get "bold". Each safeguard heading
				// is therefore bold and its description plain.
				textNodes.add(one);
				textNodesStyles.put(one, Arrays.asList("font"));
				textNodes.add(two);
				textNodesStyles.put(two, Arrays.asList("font", "bold"));
				textNodes.add(three);
				textNodesStyles.put(three, Arrays.asList("font"));
				textNodes.add(four);
				textNodesStyles.put(four, Arrays.asList("font", "bold"));
				textNodes.add(five);
				textNodesStyles.put(five, Arrays.asList("font"));
				textNodes.add(six);
				textNodesStyles.put(six, Arrays.asList("font", "bold"));
				textNodes.add(seven);
				textNodesStyles.put(seven, Arrays.asList("font"));
				textNodes.add(eight);
				textNodesStyles.put(eight, Arrays.asList("font", "bold"));
				textNodes.add(nine);	
				textNodesStyles.put(nine, Arrays.asList("font"));
				
				// Only this branch uses the Dimension, passing it to the window for sizing.
				InformationWindow i = new InformationWindow(customDimension, getScene(), messageTitle, textNodes, textNodesStyles);
			 }
			 
			 else if (mainText != null)
			 {
				 InformationWindow i = new InformationWindow(getScene(), messageTitle, mainText, mainTextStyles);
			 } else
			 {
				 InformationWindow information = new InformationWindow(getScene(), messageTitle, message);
			 }
		}
      };
      
      /**
       * Mirrors openInfoWindow for Enter and Space; every other key does nothing.
       */
      EventHandler<KeyEvent> openInfoWindowKeyed = 
          	new EventHandler<KeyEvent>() 
			{
				@Override
	            public void handle(KeyEvent e) 
				{
					// Tab and Shift have their own empty branch so focus moves never open a
					// window; any other key that is not Enter or Space falls through both tests
					// and is ignored.
					if (e.getCode().equals(KeyCode.TAB) || e.getCode().equals(KeyCode.SHIFT))
			    	{}
					else if (e.getCode().equals(KeyCode.ENTER) || e.getCode().equals(KeyCode.SPACE))
					{
						if (url != null)
				    	 {
				    		// The url window gets message too, exactly as on the mouse path.
				    		InformationWindow i =  new InformationWindow(getScene(), messageTitle, message, url);
				    	 }
						
						else if (customDimension != null)
						 {
							// Same fixed text and style pattern as the mouse path, so a wording
							// change must be made in both places.
							ArrayList<Node> textNodes = new ArrayList<Node>();
							HashMap<Node,List<String>> textNodesStyles = new HashMap<Node, List<String>>();
							Text one = new Text("Your practice is responsible for taking the necessary steps to protect the confidentiality, integrity, and availability of ePHI maintained within your " + 
								"practice. It is important to have strong security safeguards in place to protect patient information, organizational assets, your practice " + 
								"operations and personnel, and of course to comply with the HIPAA Security Rule.\r\n" + 
								"\r\n" + 
								"The Security Rule has several types of safeguards and requirements:\r\n" + 
								"\r\n" + 
								"");
							Text two = new Text("Administrative Safeguards - ");
							Text three = new Text("Administrative safeguards are administrative actions, policies, and procedures to manage the selection, " + 
								"development, implementation, and maintenance of security measures to protect ePHI and to manage the conduct of " + 
								"workforce members in relation to the protection of ePHI.\r\n" + 
								"\r\n" + 
								"");
							Text four = new Text("Physical Safeguards - ");
							Text five = new Text("These safeguards are physical measures, policies, and procedures to protect electronic information systems and " + 
								"related buildings and equipment from natural and environmental hazards and unauthorized intrusion.\r\n" + 
								"\r\n" + 
								"");
							Text six = new Text("Organizational Standards - ");
							Text seven = new Text("These standards provide the specific criteria required for written contracts or other arrangements for business " + 
								"associates and group health plans.\r\n" + 
								"\r\n" + 
								"");
							Text eight = new Text("Policies and Procedures - ");
							Text nine = new Text("These standards require the implementation, documentation, and periodic review of reasonable and appropriate " + 
								"policies and procedures to comply with the provisions of the Security Rule. For a full overview of security standards " + 
								"and required protections for ePHI under the HIPAA Security Rule, visit HIPAA Security Rule.\r\n" + 
								"\r\n" + 
								"" );
							
							textNodes.add(one);
							textNodesStyles.put(one, Arrays.asList("font"));
							textNodes.add(two);
							textNodesStyles.put(two, Arrays.asList("font", "bold"));
							textNodes.add(three);
							textNodesStyles.put(three, Arrays.asList("font"));
							textNodes.add(four);
							textNodesStyles.put(four, Arrays.asList("font", "bold"));
							textNodes.add(five);
							textNodesStyles.put(five, Arrays.asList("font"));
							textNodes.add(six);
							textNodesStyles.put(six, Arrays.asList("font", "bold"));
							textNodes.add(seven);
							textNodesStyles.put(seven, Arrays.asList("font"));
							textNodes.add(eight);
							textNodesStyles.put(eight, Arrays.asList("font", "bold"));
							textNodes.add(nine);	
							textNodesStyles.put(nine, Arrays.asList("font"));
							
							InformationWindow i = new InformationWindow(customDimension, getScene(), messageTitle, textNodes, textNodesStyles);
						 }
						
						else if (mainText != null)
						{
							InformationWindow i = new InformationWindow(getScene(), messageTitle, mainText, mainTextStyles);
						}
						
						else
						{
							InformationWindow information = new InformationWindow(getScene(), messageTitle, message);
						}
					}   
	            }
	      };
}
