package com.ibm.r2a.internal.engine.extension.impl;

import com.ibm.r2a.internal.engine.IEngineAlgorithm;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.extension.persist.IIOConfiguration;
import com.ibm.r2a.internal.engine.extension.persist.ILoader;
import com.ibm.r2a.internal.engine.extension.persist.impl.UtilURI;
import com.ibm.r2a.internal.engine.extension.xml.IExtendedXMLFactory;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AlwaysTrueFilter;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Hard load EMF and XML instances.
 */
class BaseLoader implements ILoader {
    private IExtendedXMLFactory factoryXMLObjects;

    private static String EMFFILEEXTENSION = "emf";

    /**
     * return the factory used to build the xml elements
     * 
     * @return the XML factory
     */
    private IExtendedXMLFactory getObjectFactory() {
        return factoryXMLObjects;
    }

    /**
     * This Map allows to reference the Objects by their names
     */
    private Map nameObjectMap = new HashMap();

    /**
     * This Map allows to reference the URI used to load the Objects
     */
    private Map uriObjectMap = new HashMap();

    /**
     * bind the name associated with the object passed as argument in the Map. This Map is used to reference the object by its name
     * 
     * @parm objectName : the name of the object to be bound INTO the Map
     * @parm object : the object to add to the loaded EMF contents.
     */
    protected void bind(String objectName, Object object) {
        // The map is keyed by the object, not the name, so lookups go from object to name; binding
        // an object again replaces its earlier name.
        getNameObjectMap().put(object, objectName);
    }

    /**
     * bind the URI used to load the object passed as argument in the Map. This Map is used to reference the object by its URI
     * 
     * @parm fileURI : the URI to be bound INTO the Map
     * @parm object : the object to add to the loaded EMF contents.
     */
    protected void bindURI(URI fileURI, Object object) {
        // Keyed by the object as well, mapping each loaded object to the URI it came from.
        getURIObjectMap().put(object, fileURI);
    }

    /**
     * return a Map that allows to reference the Objects by their URI
     * 
     * @return the Map
     */
    public final Map getURIObjectMap() {
        return uriObjectMap;
    }

    /**
     * return a Map that allows to reference the Objects by their name
     * 
     * @return the Map
     */
    public final Map getNameObjectMap() {
        return nameObjectMap;
    }

    /**
     * the filter used to keep or get rid of each object found
     */
    private AbstractFilter filter = AlwaysTrueFilter.INSTANCE;

    static Class unsupportedOperationExceptionClass;

    /**
     * the filter to keep or remove objects
     * 
     * @param filter :
     *            a object that always says "true" if the parameter have to be
     *            kept
     */
    protected void setObjectFilter(AbstractFilter filter) {
        this.filter = filter;
    }

    protected Object tryLoadFromEMF(IIOConfiguration iIOConfiguration, URI URI, Class objetClass) throws Exception {
        // Only the first root object of the resource is returned; an empty or null resource throws
        // UnsupportedOperationException, which the caller logs and skips.
        Resource resource = iIOConfiguration.getResourceLink(objetClass).getResource(URI);
        if (resource != null) {
            if (resource.getContents().size() > 0) {
                return (resource.getContents().get(0));
            }
        }
        throw new UnsupportedOperationException();
    }

    protected BaseLoader() {
        super();
        factoryXMLObjects = null;
    }

    public BaseLoader(IExtendedXMLFactory factoryXMLObject) {
        super();
        this.factoryXMLObjects = factoryXMLObject;
    }

    private boolean isRightURI(URI fileURI) {
        boolean valid = false;
        if (fileURI.isFile()) {
            if (fileURI.fileExtension() != null) {
                // Only file URIs whose extension is exactly "emf" are loaded; this match is
                // case-sensitive.
                valid = fileURI.fileExtension().equals(EMFFILEEXTENSION);
            }
        }
        return valid;
    }

    private List loadFromFileWay(IIOConfiguration iIOConfiguration, Class objetClass, String fileExtension) {
        URI root = iIOConfiguration.getResourceLink(objetClass).getUri(objetClass);

        // With isFile false, parsePath returns paths relative to the root, and compose resolves
        // each against the root through UtilURI.
        boolean isFile = false;
        // processURL is true, so processRuleInformation never sets the XML file URL on this path.
        boolean processURL = true;
        String[] pathes = parsePath(root.toFileString(), isFile, "." + fileExtension);
        List result = new Vector();

        for (int i = 0; i < pathes.length; i++) {
            try {
                URI fileURI = compose(root, pathes[i], isFile);
                if (isRightURI(fileURI)) {
                    Object tmp;
                    try {
                        tmp = tryLoadFromEMF(iIOConfiguration, fileURI, objetClass);
                        // An object that is not of the requested class, or that the filter
                        // rejects, is dropped silently.
                        if (objetClass.isAssignableFrom(tmp.getClass()) && (filter.satisfies(tmp))) {
                            processResult(result, tmp, pathes[i], fileURI, processURL);
                        }

                    } catch (Exception e) {
                        // A failure on one file is logged and the loop moves on, so one bad file
                        // does not stop the others.
                        R2ARuleEnginePlugin.getDefault().error(e);
                    }
                }
            } catch (Exception e) {
                R2ARuleEnginePlugin.getDefault().error(e);
            }

        }
        return result;
    }

    public Object[] getObjects(IIOConfiguration iIOConfiguration, Class objetClass) {
        List result = new Vector();
        List resultLoadedEFile = loadFromFileWay(iIOConfiguration, objetClass, EMFFILEEXTENSION);
        result.addAll(resultLoadedEFile);
        return result.toArray();
    }

    /**
     * action that must be performed to post-process the result found
     * 
     * @param result
     *            The list of results
     * @param processedObject
     *            The object to be processed
     * @param resourceToLoad
     *            The name under which the object is bound
     * @param fileURI
     *            The URI the object was loaded from
     * @param processResourceURL
     *            when <code>false</code>, the rule's XML file URL is set from the URI
     * @throws MalformedURLException
     */
    protected void processResult(List result, Object processedObject, String resourceToLoad,
            URI fileURI, boolean processResourceURL) throws MalformedURLException {
        // The object is added to the result and bound by name and URI before any rule-specific
        // handling; bindURI runs only after bind has succeeded.
        result.add(processedObject);
        bind(resourceToLoad, processedObject);
        bindURI(fileURI, processedObject);
        if (processedObject instanceof IEngineAlgorithm) {
            processRuleInformation(processedObject, fileURI, processResourceURL);
        }
    }

    /**
     * set up the URL used to load a rule for further user in the interface
     * 
     * @param objectToInspect :
     *            the object to get information about
     * @param fileURI :
     *            the URI of the resource related to the rule
     * @param processResourceURL :
     *            when <code>false</code>, the URL is set
     * @throws MalformedURLException
     */
    protected void processRuleInformation(Object objectToInspect, URI fileURI, boolean processResourceURL)
            throws MalformedURLException {
        if (objectToInspect instanceof IEngineAlgorithm) {
            if (!processResourceURL) {
                IEngineAlgorithm ruleToInspect = (IEngineAlgorithm)objectToInspect;
                // devicePath is turned into a File URL; this runs only when processResourceURL is
                // false.
                ruleToInspect.setXmlFileURL(new File(fileURI.devicePath()).toURL());
            }
        }
    }

    /**
     * This helper method is used to parse a directory structure, extracting all files for which a criterion is satisfied.
     * 
     * @param directoryName
     *            : The directory used as starting point
     * @param wayIsFile
     *            : a flag indicating if the entries found must either return the full name, or the relative name
     * @param extension
     *            : a match criterion. The files must end with this String
     */
    private String[] parsePath(String directoryName, boolean wayIsFile, String extension) {
        File rulesDir = new File(directoryName);

        // new File never returns null, so this check never fires.
        if (rulesDir == null) return new String[0];
        if (rulesDir.canRead() == false) return new String[0];

        File[] files = rulesDir.listFiles();

        if (files == null) return new String[0];

        // An empty directory writes a message that includes the UnsupportedOperationException
        // class, and then returns an empty array.
        if (files.length == 0) {
            R2ARuleEnginePlugin.getDefault().getMsgLogger().write(directoryName + " " + extension + " "
                    + (unsupportedOperationExceptionClass == null
                    ? (unsupportedOperationExceptionClass = loadClass("java.lang.UnsupportedOperationException"))
                    : unsupportedOperationExceptionClass));
            return new String[0];
        }

        List result = new Vector();
        for (int i = 0; i < files.length; i++) {
            if ((files[i].isFile()) && (files[i].canRead()) && (files[i].getAbsolutePath().endsWith(extension))) {
                // With wayIsFile false only the name is kept; the recursion below prefixes the
                // subdirectory names, so the entry is relative to the starting directory.
                if (wayIsFile)
                    result.add(files[i].getAbsolutePath());
                else result.add(files[i].getName());
            } else if (files[i].isDirectory()) {
                // Recursion only goes into subdirectories; a readable directory holding no files
                // still logs the message described above.
                String[] relativePaths = parsePath(files[i].getAbsolutePath(), wayIsFile, extension);
                for (int j = 0; j < relativePaths.length; j++) {
                    result.add(wayIsFile ? relativePaths[j] : files[i].getName() + "/" + relativePaths[j]);
                }
            }
        }
        return (String[])result.toArray(new String[0]);
    }

    private static URI compose(URI base, String uri, boolean isFullPath) {
        if (isFullPath)
            return URI.createFileURI(uri);
        else return UtilURI.getExtendedURI(base, uri);
    }

    public Object getObjectRelated(URL url, Class wantedClass) {
        // Depends on the factory from the public constructor; after the protected no-argument
        // constructor the factory is null and this throws NullPointerException.
        return getObjectFactory().getObject(wantedClass, new File(url.getFile()));
    }

    static Class loadClass(String className) {
        try {
            try {
                return Class.forName(className);
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError().initCause(ex);
            }
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The unchecked generic cast lets a checked Throwable be thrown without declaring it; it never
     * actually returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T)exception;
    }

}
