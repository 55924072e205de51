package com.ibm.etools.dataobject.gen;

import java.util.Iterator;

import org.eclipse.emf.codegen.ecore.genmodel.GenClass;
import org.eclipse.emf.codegen.ecore.genmodel.GenFeature;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenOperation;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;

/**
 * Template that emits the Java implementation class source for a generated model class: the
 * values of its features are kept by the base class's reflective store (the class has no static
 * features), each accessor that {@link Interface} declares goes through <code>eGet</code> and
 * <code>eSet</code>, and an operation throws <code>UnsupportedOperationException</code> until
 * it is written by hand.
 */
public class Class
{
    protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
    protected final String MEMBER_START = NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL
            + "	 * <!-- end-user-doc -->" + NL + "	 * @generated" + NL + "	 */" + NL + "	"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    protected final String BODY_OPEN = NL + "	{" + NL + "		"; //$NON-NLS-1$ //$NON-NLS-2$
    protected final String BODY_CLOSE = NL + "	}" + NL; //$NON-NLS-1$

    /**
     * @param argument the gen class, or (as the gen model hands it) the gen class, whether the
     *            interface is asked for and whether the implementation is
     * @return the source of the implementation class; of the interface (by {@link Interface})
     *         when that is asked for
     */
    public String generate(Object argument) {
        Object source = argument;
        if (argument instanceof Object[]) {
            Object[] arguments = (Object[]) argument;
            if (Boolean.TRUE.equals(arguments[1])) {
                return new Interface().generate(arguments[0]);
            }
            source = arguments[0];
        }
        StringBuffer stringBuffer = new StringBuffer();

        final GenClass genClass = (GenClass) source;
        final GenPackage genPackage = genClass.getGenPackage();
        final GenModel genModel = genPackage.getGenModel();

        stringBuffer.append("/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL + " *" + NL //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            + " * $Id$" + NL + " */" + NL + "package "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        stringBuffer.append(genPackage.getClassPackageName());
        stringBuffer.append(";" + NL + NL); //$NON-NLS-1$
        genModel.markImportLocation(stringBuffer, genPackage);
        stringBuffer.append(NL + NL + "/**" + NL + " * <!-- begin-user-doc -->" + NL //$NON-NLS-1$ //$NON-NLS-2$
            + " * An implementation of the model object '<em><b>"); //$NON-NLS-1$
        stringBuffer.append(genClass.getFormattedName());
        stringBuffer.append("</b></em>'." + NL + " * <!-- end-user-doc -->" + NL + " * @generated" + NL + " */" + NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        stringBuffer.append(genClass.isAbstract() ? "public abstract class " : "public class "); //$NON-NLS-1$ //$NON-NLS-2$
        stringBuffer.append(genClass.getClassName());
        stringBuffer.append(genClass.getClassExtends());
        stringBuffer.append(genClass.getClassImplements());
        stringBuffer.append(NL + "{"); //$NON-NLS-1$

        stringBuffer.append(MEMBER_START + "protected "); //$NON-NLS-1$
        stringBuffer.append(genClass.getClassName());
        stringBuffer.append("()" + BODY_OPEN + "super();" + BODY_CLOSE); //$NON-NLS-1$ //$NON-NLS-2$
        stringBuffer.append(MEMBER_START + "protected "); //$NON-NLS-1$
        stringBuffer.append(genModel.getImportedName("org.eclipse.emf.ecore.EClass")); //$NON-NLS-1$
        stringBuffer.append(" eStaticClass()" + BODY_OPEN + "return "); //$NON-NLS-1$ //$NON-NLS-2$
        stringBuffer.append(genClass.getQualifiedClassifierAccessor());
        stringBuffer.append(";" + BODY_CLOSE); //$NON-NLS-1$
        // all the features are dynamic: their values are in the reflective store
        stringBuffer.append(MEMBER_START + "protected int eStaticFeatureCount()" + BODY_OPEN + "return 0;" + BODY_CLOSE); //$NON-NLS-1$ //$NON-NLS-2$

        for (Iterator i = genClass.getImplementedGenFeatures().iterator(); i.hasNext(); ) {
            GenFeature genFeature = (GenFeature) i.next();
            String feature = genFeature.getQualifiedFeatureAccessor();
            String type = genFeature.getImportedType();

            stringBuffer.append(MEMBER_START + "public "); //$NON-NLS-1$
            stringBuffer.append(type);
            stringBuffer.append(" "); //$NON-NLS-1$
            stringBuffer.append(genFeature.getGetAccessor());
            stringBuffer.append("()" + BODY_OPEN); //$NON-NLS-1$
            if (genFeature.isPrimitiveType()) {
                stringBuffer.append("return ((" + genFeature.getObjectType() + ")eGet(" + feature + ", true))." //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + genFeature.getPrimitiveValueFunction() + "();"); //$NON-NLS-1$
            } else {
                stringBuffer.append("return (" + type + ")eGet(" + feature + ", true);"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            stringBuffer.append(BODY_CLOSE);

            if (genFeature.isListType() && !genFeature.isFeatureMapType() && !genFeature.isMapType()) {
                String itemType = genFeature.getListItemType();
                stringBuffer.append(MEMBER_START + "public "); //$NON-NLS-1$
                stringBuffer.append(itemType + "[] " + genFeature.getGetAccessor() + "AsArray()" + BODY_OPEN); //$NON-NLS-1$ //$NON-NLS-2$
                stringBuffer.append(genModel.getImportedName("java.util.List") + " list = " //$NON-NLS-1$ //$NON-NLS-2$
                    + genFeature.getGetAccessor() + "();" + NL + "		return (" + itemType + "[])list.toArray(new " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    + itemType + "[list.size()]);"); //$NON-NLS-1$
                stringBuffer.append(BODY_CLOSE);
            }
            if (genFeature.isChangeable() && !genFeature.isListType()) {
                stringBuffer.append(MEMBER_START + "public void set" + genFeature.getAccessorName() + "(" + type //$NON-NLS-1$ //$NON-NLS-2$
                    + " newValue)" + BODY_OPEN + "eSet(" + feature + ", "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                stringBuffer.append(genFeature.isPrimitiveType() ? genFeature.getObjectType() + ".valueOf(newValue)" : "newValue"); //$NON-NLS-1$ //$NON-NLS-2$
                stringBuffer.append(");" + BODY_CLOSE); //$NON-NLS-1$
            }
            if (genFeature.isUnsettable()) {
                stringBuffer.append(MEMBER_START + "public void unset" + genFeature.getAccessorName() + "()" + BODY_OPEN //$NON-NLS-1$ //$NON-NLS-2$
                    + "eUnset(" + feature + ");" + BODY_CLOSE); //$NON-NLS-1$ //$NON-NLS-2$
                stringBuffer.append(MEMBER_START + "public boolean isSet" + genFeature.getAccessorName() + "()" + BODY_OPEN //$NON-NLS-1$ //$NON-NLS-2$
                    + "return eIsSet(" + feature + ");" + BODY_CLOSE); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (genFeature.isContains() && genFeature.isReferenceType()
                    && genFeature.isChangeable() && !genFeature.isMapType()) {
                String returnType = genFeature.isListType() ? genFeature.getListItemType() : type;
                stringBuffer.append(MEMBER_START + "public " + returnType + " create" //$NON-NLS-1$ //$NON-NLS-2$
                    + genFeature.getGetAccessor().substring(3) + "()" + BODY_OPEN); //$NON-NLS-1$
                stringBuffer.append(returnType + " value = (" + returnType + ")" //$NON-NLS-1$ //$NON-NLS-2$
                    + genModel.getImportedName("org.eclipse.emf.ecore.util.EcoreUtil") + ".create(" //$NON-NLS-1$ //$NON-NLS-2$
                    + genFeature.getTypeGenClass().getQualifiedClassifierAccessor() + ");" + NL + "		"); //$NON-NLS-1$ //$NON-NLS-2$
                stringBuffer.append(genFeature.isListType() ? genFeature.getGetAccessor() + "().add(value);" //$NON-NLS-1$
                    : "set" + genFeature.getAccessorName() + "(value);"); //$NON-NLS-1$ //$NON-NLS-2$
                stringBuffer.append(NL + "		return value;" + BODY_CLOSE); //$NON-NLS-1$
            }
        }

        for (Iterator j = genClass.getImplementedGenOperations().iterator(); j.hasNext(); ) {
            GenOperation genOperation = (GenOperation) j.next();
            stringBuffer.append(MEMBER_START + "public "); //$NON-NLS-1$
            stringBuffer.append(genOperation.getImportedReturnType());
            stringBuffer.append(" " + genOperation.getName() + "(" + genOperation.getParameters() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            stringBuffer.append(genOperation.getThrows());
            stringBuffer.append(BODY_OPEN + "throw new UnsupportedOperationException();" + BODY_CLOSE); //$NON-NLS-1$
        }

        stringBuffer.append(NL + "} //"); //$NON-NLS-1$
        stringBuffer.append(genClass.getClassName());
        genModel.emitSortedImports();
        stringBuffer.append(NL);
        return stringBuffer.toString();
    }
}
