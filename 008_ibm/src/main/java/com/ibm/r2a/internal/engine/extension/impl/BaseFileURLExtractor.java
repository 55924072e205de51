/*
 * Walks a directory tree below a start URL and collects URLs of readable .xml and .xsl files whose
 * place in the tree matches a requested kind of element. collect lists the files by absolute path,
 * and isRightEntry and conformToClass map the requested class to a top-level folder test on the
 * path relative to the start directory. Each match is passed to the inherited updateEntries. The
 * class objects used for that mapping are loaded lazily into static fields shared by all
 * instances.
 */
package com.ibm.r2a.internal.engine.extension.impl;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Vector;

/**
 * This class is an implementation for a file URL extractor
 */
final class BaseFileURLExtractor extends URLExtractor {

    /**
     * the absolut path used to start the parsing
     */
    private String fileURI;

    /**
     * Absolute path of the start directory. Its length plus one separator character is cut from
     * each file path to give the relative path the folder tests use.
     */
    private String startPathToRemove;

    /**
     * contants used to track the parsing
     */
    public final static String STYLESHEETS = "stylesheets";

    /**
     * Maps a relative path to its top-level folder name, checked in the order rules, metrics,
     * templates. Any other path gives an empty string.
     */
    protected String getStartPath(String path) {
        String result = "";

        if (isARule(path))
            result = "rules";
        else if (isAMetric(path))
            result = "metrics";
        else if (isATemplate(path)) result = "templates";

        return result;
    }

    /**
     * Root files lie in none of the four recognised folders, for example the relative paths
     * "categories.xml" or "other/x.xml".
     */
    protected boolean isARootFile(File file) {
        return !isARule(getFileInformation(file)) && !isAMetric(getFileInformation(file))
                && !isATemplate(getFileInformation(file)) && !isAStyleSheet(getFileInformation(file));
    }

    protected boolean isAStyleSheet(String absolutePath) {
        return absolutePath.startsWith(STYLESHEETS);
    }

    /**
     * The folder tests are plain prefix checks on the relative path, so any path whose text begins
     * with "rules" counts, whether or not a separator follows.
     */
    protected boolean isARule(String absolutePath) {
        return (absolutePath.startsWith("rules"));
    }

    protected boolean isAMetric(String absolutePath) {
        return absolutePath.startsWith("metrics");
    }

    protected boolean isATemplate(String absolutePath) {
        return (absolutePath.startsWith("templates"));
    }

    /**
     * Recursively collects readable .xml and .xsl files. With wayIsFile true each entry is an
     * absolute path, otherwise only the bare file name. A missing or unreadable directory yields
     * no entries because listFiles returns null.
     */
    private String[] parsePath(String location, boolean wayIsFile) {
        File file2read = new File(location);
        if (file2read == null) return new String[0];
        File[] files = file2read.listFiles();
        if (files == null) return new String[0];

        List result = new Vector();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile() && files[i].canRead()
                    && (files[i].getAbsolutePath().endsWith(".xml") || files[i].getAbsolutePath().endsWith(".xsl"))) {
                if (wayIsFile)
                    result.add(files[i].getAbsolutePath());
                else result.add(files[i].getName());
            } else if (files[i].isDirectory()) {
                String[] relativePaths = parsePath(files[i].getAbsolutePath(), wayIsFile);
                for (int j = 0; j < relativePaths.length; j++) {
                    result.add(relativePaths[j]);
                }
            }
        }
        return (String[])result.toArray(new String[0]);
    }

    /**
     * Checks whether the file is an .xml or .xsl file matching the searched class
     * 
     * @param file :
     *            the file to be checked
     * @param searchedClass :
     *            the kind of element being collected
     */
    private boolean isRightEntry(File file, Class searchedClass) {
        boolean result = false;

        // Repeats the extension check so the method holds for any File it is given, not only those
        // from parsePath.
        result = !file.isDirectory() && ((file.getName().endsWith(".xml")) || (file.getName().endsWith(".xsl")));

        if (result) {
            result = conformToClass(file, searchedClass);
        } else {
            result = false;
        }

        return result;
    }
    
    /**
     * Each branch compares against one class, loading and caching it the first time that branch is
     * reached. A class outside the five gives false, and a class that cannot be loaded throws out
     * of collect.
     */
    private boolean conformToClass(File file, Class searchedClass) {
        boolean result = false;

        if (searchedClass.equals(ruleClass == null
                ? (ruleClass = loadClass("com.ibm.r2a.internal.engine.IRule"))
                : ruleClass)) {
            result = isARule(getFileInformation(file));
        } else if (searchedClass.equals(metricClass == null
                ? (metricClass = loadClass("com.ibm.r2a.internal.engine.IMetric"))
                : metricClass)) {
            result = isAMetric(getFileInformation(file));
        } else if (searchedClass.equals(ruleTemplateClass == null
                ? (ruleTemplateClass = loadClass("com.ibm.r2a.internal.engine.IRuleTemplate"))
                : ruleTemplateClass)) {
            result = isATemplate(getFileInformation(file));
        } else if (searchedClass.equals(styleSheetClass == null
                ? (styleSheetClass = loadClass("org.w3c.dom.stylesheets.StyleSheet"))
                : styleSheetClass)) {
            result = isAStyleSheet(getFileInformation(file));
        } else if (searchedClass.equals(categoryClass == null
                ? (categoryClass = loadClass("com.ibm.r2a.internal.engine.ICategory"))
                : categoryClass)) {
            result = isARootFile(file);
        }
        return result;
    }

    /**
     * Example: a start of "/opt/p" and a file "/opt/p/rules/r1.xml" give "rules/r1.xml", since the
     * +1 drops the separator. The file path must begin with the start path.
     */
    private String cleanupStringFileName(String stringName) {
        stringName = stringName.substring(startPathToRemove.length() + 1);
        return stringName;
    }

    private String getFileInformation(File file) {
        return cleanupStringFileName(file.getAbsolutePath());
    }

    /**
     * Only the path part of the URL is used, so a file URL is expected. fileURI and
     * startPathToRemove hold the same absolute path.
     */
    public BaseFileURLExtractor(URL startURL) {
        super();

        File file = new File(startURL.getFile());
        fileURI = file.getAbsolutePath();
        startPathToRemove = fileURI;
    }

    /**
     * Scans with absolute paths so each matching File can be turned into a URL, then returns the
     * inherited collected list.
     */
    public List collect(Class searchedClass) throws IOException {
        String[] files = parsePath(fileURI, true);

        for (int i = 0; i < files.length; i++) {
            File f = new File(files[i]);
            if (isRightEntry(f, searchedClass)) updateEntries(f.toURL());
        }
        return this.collected;
    }

    static Class ruleClass;

    static Class metricClass;

    static Class ruleTemplateClass;

    static Class styleSheetClass;

    static Class categoryClass;
    
    /**
     * A missing class becomes a NoClassDefFoundError carrying the original cause, and the outer
     * catch hands it to rethrow unchanged.
     */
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
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without being
     * declared. The RuntimeException return type only lets callers write throw rethrow(t), and no
     * value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T)exception;
    }

}
