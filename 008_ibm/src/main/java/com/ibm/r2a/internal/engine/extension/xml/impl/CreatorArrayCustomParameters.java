/*
 * Builds an array of custom converters from XML. The create method looks up the first element with
 * the requested tag. The getValue method then instantiates one converter per child element, using
 * the stored class loader and the class named in the child's "class" attribute. It copies the
 * child's "namevariable" and "name" attributes onto the new object. A child that cannot be built
 * is logged and left out, so the result may be shorter than the child count; any other failure is
 * logged and yields an empty array.
 */
package com.ibm.r2a.internal.engine.extension.xml.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.engine.customconverter.impl.AbstractCustomConverter;
import com.ibm.r2a.internal.engine.extension.xml.ICreator;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Medium factory to create customconverter from xml
 *
 */
public final class CreatorArrayCustomParameters implements ICreator {
    private ClassLoader loader;

    /**
     * constructor
     * @param loader. The classloader of our RuleEngine
     */
    public CreatorArrayCustomParameters(ClassLoader loader) {
        super();
        this.loader = loader;
    }

    /**
     * return the custom converters declared under the given tag,
     * or an empty array if they cannot be created
     */
    public Object create(String nameTag, Document doc) {
        Element elt = doc.getDocumentElement();
        NodeList filterList = elt.getElementsByTagName(nameTag);
        try {
            // The getValue method already catches failures for each child, so this catch only sees
            // failures outside that loop. Any Throwable, including Errors, is logged and turned
            // into an empty array instead of propagating.
            return getValue(nameTag, doc);
        } catch (Throwable t) {
            R2ARuleEnginePlugin.getDefault().error(t);
            return new AbstractCustomConverter[0];
        }
    }

    /**
     * Get the custom parameters
     */
    protected final AbstractCustomConverter[] getValue(String pathNameChild, Document doc) {
        // Only the first element with this tag is read, searching the whole document in document
        // order and at any depth. A document without such an element gives an empty array.
        Node parameterCustomNode = doc.getElementsByTagName(pathNameChild).item(0);
        if (parameterCustomNode == null) return new AbstractCustomConverter[0];
        NodeList parameterNode = parameterCustomNode.getChildNodes();
        //Vector of AbstractCustomConverter
        List lst = new Vector();
        for (int i = 0; i < parameterNode.getLength(); i++) {
            Node currentNode = parameterNode.item(i);
            // Text children, including whitespace between tags, are skipped. Other non-element
            // children, such as comments, fail the Element cast, and the catch below logs and
            // skips them.
            if (!(currentNode instanceof Text)) {
                try {
                    AbstractCustomConverter r = createCustomConverter(getNameClass(currentNode));
                    r.setNameVariable(getNameVariable(currentNode));
                    r.setParameterName(getParamVariable(currentNode));
                    lst.add(r);
                } catch (Exception e) {
                    R2ARuleEnginePlugin.getDefault().error(e);
                }
            }
        }
        return (AbstractCustomConverter[]) lst.toArray(new AbstractCustomConverter[] {});
    }

    private String getName(Node node) {
        return ((Element) node).getAttribute("name");
    }

    private String getNameVariable(Node node) {
        return ((Element) node).getAttribute("namevariable");
    }

    private String getParamVariable(Node node) {
        return ((Element) node).getAttribute("name");
    }

    private String getNameClass(Node node) {
        return ((Element) node).getAttribute("class");
    }

    private final AbstractCustomConverter createCustomConverter(String className) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        // The class needs an accessible no-argument constructor. If it is not an
        // AbstractCustomConverter, the cast throws ClassCastException and the caller drops that
        // child.
        return (AbstractCustomConverter) loader.loadClass(className).newInstance();
    }
}
