package xmlstream;

/**
 * Exposes where the current event started and where the reader is now.
 */
public interface LocationInfo
{
    public StreamLocation getStartLocation();

    public StreamLocation getCurrentLocation();
}
