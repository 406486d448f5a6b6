/**
 * Sets the XML namespace that JAXB uses for this package's report types.
 */
@XmlSchema(namespace = "http://example.com/")
package sra.tool.report;

import javax.xml.bind.annotation.XmlSchema;
