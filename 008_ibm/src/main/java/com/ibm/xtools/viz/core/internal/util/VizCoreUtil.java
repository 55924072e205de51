/*
 * Converts Ecore metaclasses to and from string IDs of the form "prefix.name" and builds model
 * objects for them, with VizFactoryRegistry as the shared singleton linking package namespace
 * URIs, short prefixes and factories. setAdaptedEClass stores the getStringID result on a VizRef
 * under a fixed property key. isAdaptedEClass checks that property against a class without
 * building a string, and getAdaptedEClass reads it back through getEClass, which uses the global
 * EPackage registry. create picks VizEAnnotationImpl for the Ecore EAnnotation metaclass and
 * otherwise the factory registered for the class's package URI.
 */
package com.ibm.xtools.viz.core.internal.util;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;
import com.ibm.xtools.viz.core.internal.msl.impl.VizFactoryRegistry;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.core.runtime.Assert;
import com.ibm.xtools.viz.core.internal.VizCoreStatusCodes;

/**
 * The Utility class for the Viz Core plugin.<br>
 */
public final class VizCoreUtil
{
    static public VizRef setAdaptedEClass (VizRef vr, EClass eClass)
    {
        Assert.isLegal(vr != null && eClass != null);
        // If the registry has no prefix for the package URI, getStringID logs this and stores only
        // the bare class name.
        vr.setProperty(ADAPTED_ECLASS, getStringID(eClass));

        return vr;
    }

    static public boolean isAdaptedEClass (VizRef vr, EClass eClass)
    {
        Assert.isLegal(vr != null && eClass != null);

        String langKind = vr.getProperty(ADAPTED_ECLASS);

        if (langKind == null)
        {
            return false;
        }

        EPackage ePkg = eClass.getEPackage();
        String nsURI = ePkg.getNsURI();
        String name = eClass.getName();
        if (name == null)
        {
            name = ""; //$NON-NLS-1$
        }

        if (nsURI == null)
        {
            // A package without a namespace URI gets only the bare name from getStringID, so the
            // bare name is compared here.
            return langKind.equals(name);
        }

        // The stored value is checked piece by piece instead of by calling getStringID, so no
        // string is built and no message is logged. For prefix "uml" and name "Class", a match
        // needs length 3+1+5=9, the "uml" prefix, '.' at index 3 and "Class" from index 4.
        String nsURIPrefix = VizFactoryRegistry.getInstance().getNSPrefix(nsURI);

        if (nsURIPrefix == null)
        {
            return false;
        }

        int uriLength = nsURIPrefix.length();
        int nameLength = name.length();

        if (langKind.length() == uriLength + 1 + nameLength && //
            langKind.startsWith(nsURIPrefix) && //
            langKind.charAt(uriLength) == NSPREFIX_SEP && //
            langKind.regionMatches(uriLength + 1, name, 0, nameLength))
        {
            return true;
        }

        return false;
    }

    static public EClass getAdaptedEClass (VizRef vizRef)
    {
        String langKind = vizRef.getProperty(ADAPTED_ECLASS);

        // getEClass needs a separator, so a value stored as a bare name resolves to null here.
        return(langKind != null) ? getEClass(langKind) : null;
    }

    /**
     * Property key on a VizRef that holds the adapted class ID; it is written and read only by the
     * methods above.
     */
    private static final String ADAPTED_ECLASS = "vcore.target"; //$NON-NLS-1$

    // Qualified name of EClass
    static public String getStringID (EClass eClass)
    {
        Assert.isLegal(eClass != null);

        StringBuffer retVal = new StringBuffer();
        EPackage ePkg = eClass.getEPackage();
        String nsURI = ePkg.getNsURI();
        String name = eClass.getName();

        if (nsURI != null)
        {
            // When the prefix is missing, the message is logged at info level and the ID falls
            // back to the bare name, with no separator.
            String nsPrefix = VizFactoryRegistry.getInstance().getNSPrefix(nsURI);

            if (nsPrefix != null)
            {
                retVal.append(nsPrefix);
                retVal.append(NSPREFIX_SEP);
            }
            else
            {
                String mesg = MessageFormat.format(VizCoreResourceManager.getI18NString("VizCoreUtil.VIZ_FACTORY_MISSING_ERROR"), new String[] //$NON-NLS-1$
                {
                    nsURI
                });
                Log.info(UMLVizCorePlugin.getDefault(), VizCoreStatusCodes.UNSUPPORTED_URI, mesg);
            }
        }

        if (name != null)
        {
            retVal.append(name);
        }

        return retVal.toString();
    }

    static public EClass getEClass (String eClsID)
    {
        Assert.isLegal(eClsID != null);

        EClass eClass = null;

        // The split is at the first '.', so "uml.Class" yields prefix "uml" and name "Class". Any
        // later dots stay in the classifier name.
        int indexOfSep = eClsID.indexOf(NSPREFIX_SEP);
        if (indexOfSep != -1)
        {
            String nsURIPrefix = eClsID.substring(0, indexOfSep);
            String nsURI = VizFactoryRegistry.getInstance().getNSURI(nsURIPrefix);

            if (nsURI != null)
            {
                EPackage ePkg = EPackage.Registry.INSTANCE.getEPackage(nsURI);

                if (ePkg != null)
                {
                    String name = eClsID.substring(indexOfSep + 1);
                    EClassifier eClsfr = ePkg.getEClassifier(name);

                    // A classifier that is not an EClass, such as a data type, leaves the result
                    // null.
                    if (eClsfr instanceof EClass)
                    {
                        eClass = (EClass) eClsfr;
                    }
                }
            }
            else
            {
                String mesg = MessageFormat.format(VizCoreResourceManager.getI18NString("VizCoreUtil.VIZ_FACTORY_MISSING_ERROR"), new String[] //$NON-NLS-1$
                {
                    nsURIPrefix
                });
                Log.info(UMLVizCorePlugin.getDefault(), VizCoreStatusCodes.UNSUPPORTED_URI, mesg);
            }
        }

        return eClass;
    }

    static public EObject create (final EClass eCls)
    {
        EObject eObj = null;

        // This is an identity test against the Ecore EAnnotation metaclass, so only that exact
        // class gets the synchronizing annotation.
        if (eCls == EcorePackage.eINSTANCE.getEAnnotation())
        {
            eObj = new VizEAnnotationImpl();
        }
        else
        {
            EPackage ePkg = eCls.getEPackage();
            // A class with no package returns null without logging anything. An unregistered URI
            // is logged, and null is returned too.
            if (ePkg != null)
            {
                String nsURI = ePkg.getNsURI();

                EFactory vizFactory = VizFactoryRegistry.getInstance().getFactory(nsURI);

                if (vizFactory != null)
                {
                    eObj = vizFactory.create(eCls);
                }
                else
                {
                    String mesg = MessageFormat.format(VizCoreResourceManager.getI18NString("VizCoreUtil.VIZ_FACTORY_MISSING_ERROR"), new String[] //$NON-NLS-1$
                    {
                        nsURI
                    });
                    Log.info(UMLVizCorePlugin.getDefault(), VizCoreStatusCodes.UNSUPPORTED_URI, mesg);
                }
            }
        }

        return eObj;
    }

    // Qualified name separator for namespace prefix and metaclass classifier name
    private static final char NSPREFIX_SEP = '.';
}
