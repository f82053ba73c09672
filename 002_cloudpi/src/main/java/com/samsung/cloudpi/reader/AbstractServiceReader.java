package com.samsung.cloudpi.reader;

/**
 * just has a static variable for refreshing dedicated service json information.
 */
public abstract class AbstractServiceReader implements IServiceReader {
    /**
     * Static and shared by all readers: a refresh through any instance changes what every instance
     * returns.
     */
    public static volatile String dedicatedServiceJsonDocument;

    /**
     * get the dedicated service json document.
     */
    @Override
    public String getJsondocument() {
	return dedicatedServiceJsonDocument;
    }

    @Override
    public abstract void refreshJsondocument();
}
