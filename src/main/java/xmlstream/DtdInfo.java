package xmlstream;

/**
 * DTD information of a parsed document.
 */
public interface DtdInfo
{
    /**
     * The declared type is Object, so callers must cast to whatever the implementation returns.
     */
    public Object getProcessedDTD();

    public String getDTDRootName();

    public String getDTDSystemId();

    public String getDTDPublicId();

    public String getDTDInternalSubset();
}
