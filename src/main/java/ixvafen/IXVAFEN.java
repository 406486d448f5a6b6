/*
 * Converts between JAXB-annotated Java objects and XML: it writes to a file and echoes to standard
 * output, or reads from a file or a stream. Each helper builds a fresh JAXBContext from the given
 * class, so calls share no state. Both reading helpers go through a StAX reader so that the
 * factory setting takes effect. The main method reads a survey action list from one fixed path,
 * prints each action's content value, then writes the same list to a second fixed path.
 */
package ixvafen;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.stream.StreamSource;

import survey.XAction;
import survey.XActionList;

public class IXVAFEN {
	
	
	/**
	 * The same marshaller writes the object twice, first to the file and then to standard output,
	 * both as indented UTF-8. A JAXBException is rethrown as a plain Exception that carries only
	 * its message text.
	 */
	public static final void marshallObject(Object obj, Class className, String fileName) throws Exception{
		 System.out.println("Preparing to marshall " + className + " into " + fileName);

		    try {

		      File file = new File(fileName);  
		      JAXBContext jaxbContext = JAXBContext.newInstance(className);
		      Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

		      jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		      jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

		      jaxbMarshaller.marshal(obj, file);
		      jaxbMarshaller.marshal(obj, System.out);

		    } catch (JAXBException e) {
		      throw new Exception(e.getMessage());
		    }
	}
	
	public static final Object unMarshallObject(Class className, String fileName) throws Exception {
		Object obj;
		System.out.println("Preparing to un-marshall " + className + " from " + fileName);
		try {

		      File file = new File(fileName);
		      JAXBContext jaxbContext = JAXBContext.newInstance(className);

		      Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
		      // external entities are not resolved while reading
		      XMLInputFactory xif = XMLInputFactory.newFactory();
		      xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		      // Unmarshalling through this StAX reader instead of passing the File directly is
		      // what applies the factory setting above. The reader does not close the file, so it
		      // is opened and closed here.
		      try (InputStream in = new FileInputStream(file)) {
		        // The file's URI is passed as the system id, so relative references inside the
		        // document resolve against the file's own location.
		        obj = jaxbUnmarshaller.unmarshal(xif.createXMLStreamReader(new StreamSource(in, file.toURI().toASCIIString())));
		      }

		    } catch (JAXBException | XMLStreamException | IOException e) {

		      // Any failure becomes a plain Exception with only the message text, including a
		      // missing or unreadable file or malformed XML.
		      throw new Exception(e.getMessage());
		    }
		return obj;
}
	
	/**
	 * The stream is read but never closed here, so the caller keeps ownership of it and must close
	 * it afterwards.
	 */
	public static final Object unMarshallObject(Class className, InputStream inpStream) throws Exception {
		Object obj;
		System.out.println("Preparing to un-marshall " + className + " from Stream");
		try {

		      JAXBContext jaxbContext = JAXBContext.newInstance(className);

		      Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
		      // external entities are not resolved while reading
		      XMLInputFactory xif = XMLInputFactory.newFactory();
		      xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		      obj = jaxbUnmarshaller.unmarshal(xif.createXMLStreamReader(inpStream));

		    } catch (JAXBException | XMLStreamException e) {
		     throw new Exception(e.getMessage());
		    }
		return obj;
}
	public static void main(String[] args)
	  {

	    XActionList al =null;
	    System.out.println("Preparing to unmarshall ...... ");

	    try {

	      File file = new File("C:\\Users\\jdoe\\Desktop\\mysurvey.xml");
	      JAXBContext jaxbContext = JAXBContext.newInstance(XActionList.class);

	      Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
	      al = (XActionList) jaxbUnmarshaller.unmarshal(file);
	      for (XAction a : al.getXAction() ) {
	    	  System.out.println("Question is " + a.getXContent().getValue());
	      }

	    } catch (JAXBException e) {
	      e.printStackTrace();
	      // The program exits with status 1 when reading fails, so the writing step below runs
	      // only after the list was read successfully.
	      System.exit(1);
	    }
	    
	    System.out.println("Preparing to marshall ...... ");
	    

	    try {

	      File file = new File("C:\\Users\\jdoe\\Desktop\\myNewSurvey.xml");
	      JAXBContext jaxbContext = JAXBContext.newInstance(XActionList.class);
	      Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

	      jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

	      jaxbMarshaller.marshal(al, file);
	      // As in marshallObject, the output goes first to the file and then to the console.
	      jaxbMarshaller.marshal(al, System.out);

	    } catch (JAXBException e) {
	      e.printStackTrace();
	    }

	  
	  }
}
