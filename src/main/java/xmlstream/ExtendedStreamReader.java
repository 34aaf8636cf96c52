package xmlstream;

import java.io.IOException;
import java.io.Writer;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Adds a full close, DTD and location details, and text output to a Writer on top of
 * XMLStreamReader.
 */
public interface ExtendedStreamReader
    extends XMLStreamReader
{
    /**
     * Closes this reader together with its underlying input source.
     */
    public void closeCompletely() throws XMLStreamException;

    /**
     * Callers can check the name with isPropertySupported before setting it.
     */
    public boolean setProperty(String name, Object value);

    public DtdInfo getDTDInfo();

    public boolean isEmptyElement();

    public NamespaceContext getNonTransientNamespaceContext();

    /**
     * Writes the text of the current event to the given writer.
     *
     * @param preserveContents whether the current text must remain available afterwards
     */
    public int getText(Writer w, boolean preserveContents)
        throws IOException;

    public LocationInfo getLocationInfo();

    /**
     * Lets callers test a property name before calling setProperty.
     */
    public boolean isPropertySupported(String name);
}
