package com.ibm.xtools.transform.uml2.java.internal.model;

import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMPackage;
import org.eclipse.uml2.Interaction;

/**
 * This class is used to put operation proxies into the type map along with the operation.
 * This is because the type map is keyed off the uml interaction
 * 
 * 
 */
public class MethodProxy
{

    private Interaction interaction;

    private IPackageFragmentRoot sourceRoot;

    private IDOMPackage domPackage;
    
    private IDOMMethod domMethod;

    public MethodProxy(ITransformContext context, Interaction source, IDOMMethod target)
    {
        // The context must already hold "sourceRoot" and "unitProxy" properties; a missing
        // "unitProxy" makes the next line throw a NullPointerException, and a value of another
        // type throws a ClassCastException.
        sourceRoot = (IPackageFragmentRoot) context.getPropertyValue("sourceRoot");
        CompilationUnitProxy proxy = (CompilationUnitProxy) context.getPropertyValue("unitProxy");
        // Only the package is kept from the unit proxy; it is read again whenever the Java element
        // is resolved.
        domPackage = proxy.getPackage();
        interaction = source;
        domMethod = target;
    }

    /**
     * Returns the JDT structure for this method
     * 
     * @return the JDT structure for this method
     */
    public IJavaElement getJavaElement()
    {
        // The Java element is rebuilt from the DOM tree on every call rather than cached, so it
        // reflects the method's current parent chain.
        return getJavaElement(domMethod);
    }
    
    /**
     * Returns the UML2 interaction associated with this method
     * 
     * @return the UML2 interaction associated with this method
     */
    public Interaction getSource()
    {       
        return interaction;
    }

    /**
     * Gets the Java element corresponding to the given JDOM node
     * 
     * @param node the JDOM node
     * @return the corresponding Java element
     */
    private IJavaElement getJavaElement(IDOMNode node)
    {
        // Recursion walks up the parent chain until it reaches the compilation unit, which is the
        // only node that can be anchored to a package fragment; a node with no compilation unit
        // ancestor ends with a null parent and fails.
        if (node instanceof IDOMCompilationUnit)
        {
            IPackageFragment pkg = sourceRoot
                .getPackageFragment(domPackage.getName());
            IDOMCompilationUnit domUnit = (IDOMCompilationUnit) node;
            return domUnit.getJavaElement(pkg);
        }
        // Each node resolves its element relative to its parent's element, for example method,
        // then type, then unit.
        return node.getJavaElement(getJavaElement(node.getParent()));
    }
}
