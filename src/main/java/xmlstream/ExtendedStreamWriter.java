package xmlstream;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Extended stream writer interface.
 */
public interface ExtendedStreamWriter
    extends XMLStreamWriter
{
    /**
     * Closes this writer together with its underlying output target.
     */
    public void closeCompletely() throws XMLStreamException;

    // // And then additional output methods

    public void writeCData(char[] cbuf, int off, int len) throws XMLStreamException;

    // // // Then DTD-related methods

    public void writeDTD(String rootName, String systemId,
                         String publicId, String internalSubset)
        throws XMLStreamException;

    // // // And finally, "raw" output methods

    public void writeRaw(String str);
    /**
     * Char-array form of writeRaw that takes len characters starting at off.
     */
    public void writeRaw(char[] cbuf, int off, int len);

    /**
     * Overload of the StAX start-document call that also sets the standalone flag.
     */
    public void writeStartDocument(String version, String encoding,
                                   boolean standAlone) throws XMLStreamException;
}
