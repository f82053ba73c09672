package com.samsung.cloudpi.reader;

/**
 * The interface about reading the service json document.
 */
public interface IServiceReader {
    /**
     * Names of the environment variables used to build the service metadata URL.
     */
    static final String END_POINT = "endpoint";
    static final String APP_UUID = "app_uuid";

    /**
     * get the service json document
     * 
     * @return the service json document
     */
    public String getJsondocument();

    /**
     * refresh the service json document
     */
    public void refreshJsondocument();
}
