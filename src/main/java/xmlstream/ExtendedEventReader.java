/*
 * Marks an XMLEventReader type that declares no members of its own.
 */
package xmlstream;

import javax.xml.stream.XMLEventReader;

public interface ExtendedEventReader
    extends XMLEventReader
{
}
