package com.ibm.r2a.saber.internal.analysis.rules;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LocalFileEntityResolver implements EntityResolver
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    /**
     * Resolves an entity by its last path segment only, so "a/b/rules.dtd" and "rules.dtd" resolve
     * alike. The working directory is tried first, then the classpath root.
     */
    public InputSource resolveEntity(String publicid, String systemid) throws SAXException
    {
        InputSource in = null;
        try {
           // look for the last path segment of the system id as a local file
           String filename = systemid.substring(systemid.lastIndexOf("/") + 1);
           // A relative name resolves against the process working directory, so the local copy
           // wins over the classpath copy.
           FileReader fr = new FileReader(filename);
           in = new InputSource(fr);
        }
        catch (FileNotFoundException fnf) {
           // wasn't able to locate a particular file - try to find on 
           // the classpath
           ClassLoader loader = getClass().getClassLoader();
           // If the resource is also absent, the stream is null and the returned InputSource
           // carries no data.
           InputStream is = loader.getResourceAsStream(systemid.substring(systemid.lastIndexOf("/") + 1));
           in = new InputSource(is);
        }
        return in;
    }
}
