/*
 * Checks IXVAFEN's static XML helpers on XActionList documents written to a JUnit temporary
 * directory. One test reads a file, writes it out and reads it again, then checks that the ids,
 * texts, standard attributes, scores and consequence ids survive. Another test reads a document
 * that declares an external entity, once from a path and once from a stream, and checks that the
 * entity's file content never reaches the question text. A third test checks that a truncated
 * document makes reading throw.
 */
package ixvafen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import survey.XAction;
import survey.XActionList;
import survey.XAnswer;

/**
 * Reads and writes survey XML through IXVAFEN, as IXVAFEN.main does with a file whose root is
 * XActionList.
 */
class IXVAFENTest {

	/**
	 * Two questions that cover the optional parts. The first has an explanation carrying both
	 * standard attributes and two answers: one with an education text, the other scored 2 with a
	 * consequenceActionId. The second has a bare explanation and a single answer scored 0.
	 */
	private static final String ACTION_LIST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<XActionList>\n"
			+ "  <XAction id=\"1\">\n"
			+ "    <XContent>Are laptops encrypted?</XContent>\n"
			+ "    <XExplanation standardComplianceStatus=\"Addressable\" standardNumber=\"164.312(a)(2)(iv)\">Encrypt where reasonable.</XExplanation>\n"
			+ "    <XAnswerList>\n"
			+ "      <XAnswer score=\"1\"><XContent>Yes</XContent><XExplanation>Good.</XExplanation></XAnswer>\n"
			+ "      <XAnswer score=\"2\" consequenceActionId=\"3\"><XContent>We have none</XContent></XAnswer>\n"
			+ "    </XAnswerList>\n"
			+ "  </XAction>\n"
			+ "  <XAction id=\"2\">\n"
			+ "    <XContent>Is there a device list?</XContent>\n"
			+ "    <XExplanation>Keep one.</XExplanation>\n"
			+ "    <XAnswerList><XAnswer score=\"0\"><XContent>No</XContent></XAnswer></XAnswerList>\n"
			+ "  </XAction>\n"
			+ "</XActionList>\n";

	@Test
	void actionListIsReadAndWrittenBack(@TempDir Path dir) throws Exception {
		Path in = Files.writeString(dir.resolve("mysurvey.xml"), ACTION_LIST);
		Path out = dir.resolve("myNewSurvey.xml");

		// The assertions run on the object read back from the written file, not on the first read,
		// so a field that marshalling drops fails the test.
		XActionList read = (XActionList) IXVAFEN.unMarshallObject(XActionList.class, in.toString());
		IXVAFEN.marshallObject(read, XActionList.class, out.toString());
		XActionList back = (XActionList) IXVAFEN.unMarshallObject(XActionList.class, out.toString());

		assertEquals(2, back.getXAction().size());
		XAction first = back.getXAction().get(0);
		assertEquals(BigInteger.ONE, first.getId());
		assertEquals("Are laptops encrypted?", first.getXContent().getValue());
		assertEquals("Encrypt where reasonable.", first.getXExplanation().getValue());
		assertEquals("Addressable", first.getXExplanation().getStandardComplianceStatus());
		assertEquals("164.312(a)(2)(iv)", first.getXExplanation().getStandardNumber());
		XAnswer yes = first.getXAnswerList().getXAnswer().get(0);
		XAnswer none = first.getXAnswerList().getXAnswer().get(1);
		assertEquals(1, yes.getScore());
		// An absent attribute stays null rather than taking a default. The same holds for
		// standardNumber on the second question below.
		assertNull(yes.getConsequenceActionId());
		assertEquals("Good.", yes.getXExplanation().getValue());
		assertEquals(2, none.getScore());
		assertEquals(BigInteger.valueOf(3), none.getConsequenceActionId());
		// An answer with no XExplanation element has a null explanation object, not an empty one.
		assertNull(none.getXExplanation());
		assertEquals("Is there a device list?", back.getXAction().get(1).getXContent().getValue());
		assertNull(back.getXAction().get(1).getXExplanation().getStandardNumber());
		assertEquals(0, back.getXAction().get(1).getXAnswerList().getXAnswer().get(0).getScore());
	}

	@Test
	void externalEntitiesAreNotReadFromFileOrStream(@TempDir Path dir) throws Exception {
		Path secret = Files.writeString(dir.resolve("secret.txt"), "TOPSECRET");
		// The DOCTYPE declares entity x as the file URI of the secret, and the question text
		// references it. Resolving external entities would therefore put TOPSECRET into the
		// content.
		Path in = Files.writeString(dir.resolve("entity.xml"), "<?xml version=\"1.0\"?>\n"
				+ "<!DOCTYPE XActionList [<!ENTITY x SYSTEM \"" + secret.toUri() + "\">]>\n"
				+ "<XActionList><XAction id=\"1\"><XContent>Q &x;</XContent>"
				+ "<XExplanation>e</XExplanation><XAnswerList/></XAction></XActionList>",
				StandardCharsets.UTF_8);

		XActionList fromFile = (XActionList) IXVAFEN.unMarshallObject(XActionList.class, in.toString());
		XActionList fromStream;
		try (InputStream stream = new FileInputStream(in.toFile())) {
			// Both overloads are checked: the path overload above and the stream overload here.
			fromStream = (XActionList) IXVAFEN.unMarshallObject(XActionList.class, stream);
		}

		// Both reads must succeed, since an exception fails the test. Only the absence of the
		// secret text is asserted.
		assertFalse(fromFile.getXAction().get(0).getXContent().getValue().contains("TOPSECRET"));
		assertFalse(fromStream.getXAction().get(0).getXContent().getValue().contains("TOPSECRET"));
	}

	@Test
	void unreadableFileThrows(@TempDir Path dir) throws Exception {
		// The document stops inside an open XAction element, so it is not well-formed XML.
		Path in = Files.writeString(dir.resolve("broken.xml"), "<XActionList><XAction id=\"1\">");

		// Any exception type satisfies this check.
		assertThrows(Exception.class, () -> IXVAFEN.unMarshallObject(XActionList.class, in.toString()));
	}

}
