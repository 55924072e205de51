package com.ibm.etools.dataobject.gen;

import java.util.Iterator;

import org.eclipse.emf.codegen.ecore.genmodel.GenClass;
import org.eclipse.emf.codegen.ecore.genmodel.GenFeature;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenOperation;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;

/**
 * Template that emits the Java interface source for a generated model class.
 */
public class Interface
{
    protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
    protected final String NEW_LINE_PAIR = NL + NL;
    protected final String FILE_HEADER_START = "/**" + NL + " * <copyright>" + NL + " * </copyright>" + NL
            + " *" + NL + " * ";
    protected final String ID_KEYWORD = "Id"; //$NON-NLS-1$
    protected final String PACKAGE_DECL_START = NL + " */" + NL + "package ";
    protected final String PACKAGE_DECL_END = ";" + NL + NL;
    protected final String CLASS_DOC_START = NL + NL + "/**" + NL
            + " * <!-- begin-user-doc -->" + NL + " * A representation of the model object '<em><b>";
    protected final String CLASS_DOC_END = "</b></em>'." + NL + " * <!-- end-user-doc -->" + NL;
    protected final String CLASS_MODEL_DOC_START = NL + " *" + NL
            + " * <!-- begin-model-doc -->" + NL + " * ";
    protected final String CLASS_MODEL_DOC_END = NL + " * <!-- end-model-doc -->" + NL;
    protected final String DOC_BLANK_LINE = NL + " *" + NL;
    protected final String FEATURE_LIST_START = NL + " * <p>" + NL
            + " * The following features are supported:" + NL + " * <ul>" + NL;
    protected final String FEATURE_ITEM_START = NL + " *   <li>{@link ";
    protected final String FEATURE_ITEM_HASH = "#";
    protected final String FEATURE_ITEM_EM_OPEN = " <em>";
    protected final String FEATURE_ITEM_END = "</em>}</li>" + NL;
    protected final String FEATURE_LIST_END = NL + " * </ul>" + NL + " * </p>" + NL;
    protected final String CLASS_SEE_START = NL + " *" + NL + " * @see ";
    protected final String CLASS_SEE_GET_PREFIX = "#get"; //$NON-NLS-1$
    protected final String CLASS_MODEL_TAG = "()" + NL + " * @model ";
    protected final String CLASS_EXTENDS_TAG = NL + " * @extends ";
    protected final String INTERFACE_DECL_START = NL + " * @generated" + NL + " */" + NL
            + "public interface ";
    protected final String INTERFACE_BODY_OPEN = NL + "{" + NL;
    protected final String COPYRIGHT_FIELD_START = NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL
            + "	 * <!-- end-user-doc -->" + NL + "	 * @generated" + NL + "	 */" + NL
            + "	";
    protected final String COPYRIGHT_FIELD_ASSIGN = " copyright = \"";
    protected final String COPYRIGHT_FIELD_END = "\";";
    protected final String MEMBER_SEPARATOR = NL + NL;
    protected final String FEATURE_GETTER_DOC_START = NL + "	/**" + NL
            + "	 * Returns the value of the '<em><b>";
    protected final String FEATURE_GETTER_DOC_NAME_END = "</b></em>' ";
    protected final String FEATURE_GETTER_DOC_KIND_END = "." + NL;
    protected final String MAP_KEY_TYPE_DOC = NL + "	 * The key is of type ";
    protected final String MAP_KEY_LIST_LINK = "list of {@link ";
    protected final String MAP_KEY_LIST_LINK_END = "}";
    protected final String MAP_KEY_LINK = "{@link ";
    protected final String MAP_KEY_LINK_END = "}";
    protected final String MAP_VALUE_TYPE_DOC = "," + NL + "	 * and the value is of type ";
    protected final String MAP_VALUE_LIST_LINK = "list of {@link ";
    protected final String MAP_VALUE_LIST_LINK_END = "}";
    protected final String MAP_VALUE_LINK = "{@link ";
    protected final String MAP_VALUE_LINK_END = "}";
    protected final String MAP_ENTRY_END = "," + NL;
    protected final String LIST_ITEM_TYPE_DOC = NL + "	 * The list contents are of type {@link ";
    protected final String LIST_ITEM_TYPE_END = "}." + NL;
    protected final String DEFAULT_VALUE_DOC = NL + "	 * The default value is <code>";
    protected final String DEFAULT_VALUE_END = "</code>." + NL;
    protected final String ENUM_LITERALS_DOC = NL + "	 * The literals are from the enumeration {@link ";
    protected final String ENUM_LITERALS_END = "}." + NL;
    protected final String OPPOSITE_DOC = NL + "	 * It is bidirectional and its opposite is '{@link ";
    protected final String OPPOSITE_HASH = "#";
    protected final String OPPOSITE_EM_OPEN = " <em>";
    protected final String OPPOSITE_END = "</em>}'." + NL;
    protected final String USER_DOC_BEGIN = NL + "	 * <!-- begin-user-doc -->" + NL;
    protected final String NO_DOC_PARA_START = NL + "	 * <p>" + NL
            + "	 * If the meaning of the '<em>";
    protected final String NO_DOC_EM_FEATURE_KIND = "</em>' ";
    protected final String NO_DOC_TAIL = " isn't clear," + NL
            + "	 * there really should be more of a description here..." + NL
            + "	 * </p>" + NL;
    protected final String USER_DOC_END = NL + "	 * <!-- end-user-doc -->" + NL;
    protected final String MODEL_DOC_BEGIN = NL + "	 * <!-- begin-model-doc -->" + NL
            + "	 * ";
    protected final String MODEL_DOC_END = NL + "	 * <!-- end-model-doc -->" + NL;
    protected final String RETURN_DOC_START = NL + "	 * @return the value of the '<em>";
    protected final String RETURN_DOC_KIND_END = "</em>' ";
    protected final String RETURN_DOC_END = "." + NL;
    protected final String GETTER_SEE_ENUM = NL + "	 * @see ";
    protected final String GETTER_SEE_IS_SET = NL + "	 * @see #isSet";
    protected final String GETTER_SEE_IS_SET_END = "()" + NL;
    protected final String GETTER_SEE_UNSET = NL + "	 * @see #unset";
    protected final String GETTER_SEE_UNSET_END = "()" + NL;
    protected final String GETTER_SEE_SET = NL + "	 * @see #set";
    protected final String GETTER_SEE_SET_OPEN = "(";
    protected final String GETTER_SEE_SET_END = ")" + NL;
    protected final String GETTER_SEE_GET = NL + "	 * @see ";
    protected final String GETTER_SEE_GET_PREFIX = "#get";
    protected final String GETTER_SEE_GET_END = "()" + NL;
    protected final String GETTER_SEE_OPPOSITE = NL + "	 * @see ";
    protected final String GETTER_SEE_OPPOSITE_HASH = "#";
    protected final String GETTER_MODEL_TAG = NL + "	 * @model ";
    protected final String GETTER_GENERATED_START = NL + "	 * @generated" + NL + "	 */" + NL
            + "	";
    protected final String GETTER_TYPE_SPACE = " ";
    protected final String GETTER_END = "();" + NL + NL;
    protected final String ARRAY_DOC_START = NL
            + "	/**"
            + NL
            + "	 * Returns the array value of the '<em><b>";
    protected final String ARRAY_DOC_NAME_END = "</b></em>' ";
    protected final String ARRAY_DOC_KIND_END = "." + NL + "	";
    protected final String ARRAY_OPPOSITE_DOC = NL
            + "		 * It is bidirectional and its opposite is '{@link ";
    protected final String ARRAY_OPPOSITE_HASH = "#";
    protected final String ARRAY_OPPOSITE_EM_OPEN = " <em>";
    protected final String ARRAY_OPPOSITE_END = "</em>}'." + NL + "	";
    protected final String ARRAY_USER_DOC_BEGIN = NL + "	 * <!-- begin-user-doc -->" + NL;
    protected final String ARRAY_NO_DOC_PARA_START = NL
            + "	 * <p>"
            + NL
            + "	 * If the meaning of the '<em>";
    protected final String ARRAY_NO_DOC_EM_FEATURE_KIND = "</em>' ";
    protected final String ARRAY_NO_DOC_TAIL = " isn't clear," + NL
            + "	 * there really should be more of a description here..." + NL
            + "	 * </p>" + NL;
    protected final String ARRAY_USER_DOC_END = NL + "	 * <!-- end-user-doc -->" + NL;
    protected final String ARRAY_MODEL_DOC_BEGIN = NL + "	 * <!-- begin-model-doc -->" + NL
            + "	 * ";
    protected final String ARRAY_MODEL_DOC_END = NL + "	 * <!-- end-model-doc -->" + NL;
    protected final String ARRAY_RETURN_DOC_START = NL
            + "	 * @return the array value of the '<em>";
    protected final String ARRAY_RETURN_KIND_END = "</em>' ";
    protected final String ARRAY_RETURN_DOC_END = "." + NL;
    protected final String ARRAY_SEE_IS_SET = NL + "	 * @see #isSet";
    protected final String ARRAY_SEE_IS_SET_END = "()" + NL;
    protected final String ARRAY_SEE_UNSET = NL + "	 * @see #unset";
    protected final String ARRAY_SEE_UNSET_END = "()" + NL;
    protected final String ARRAY_SEE_OPPOSITE = NL + "	 * @see ";
    protected final String ARRAY_SEE_OPPOSITE_HASH = "#";
    protected final String ARRAY_SEE_GET = NL + "	 * @see ";
    protected final String ARRAY_SEE_GET_PREFIX = "#get";
    protected final String ARRAY_GET_TAIL = "()" + NL + "	 * @generated" + NL + "	 */"
            + NL + "	";
    protected final String ARRAY_ITEM_SUFFIX = "[] ";
    protected final String ARRAY_GET_END = "AsArray();" + NL;
    protected final String THREE_NEW_LINES = NL + NL + NL;
    protected final String SET_DOC_START = NL + "	/**" + NL
            + "	 * Sets the value of the '{@link ";
    protected final String SET_DOC_HASH = "#";
    protected final String SET_DOC_EM_OPEN = " <em>";
    protected final String SET_DOC_LINK_END = "</em>}' ";
    protected final String SET_DOC_PARAM = "." + NL + "	 * <!-- begin-user-doc -->" + NL
            + "	 * <!-- end-user-doc -->" + NL
            + "	 * @param value the new value of the '<em>";
    protected final String SET_DOC_EM_FEATURE_KIND = "</em>' ";
    protected final String SET_DOC_PARAM_END = "." + NL;
    protected final String SET_SEE_START = NL + "	 * @see ";
    protected final String SET_SEE_IS_SET = NL + "	 * @see #isSet";
    protected final String SET_SEE_UNSET_TAIL = "()" + NL + "	 * @see #unset";
    protected final String SET_SEE_UNSET_END = "()" + NL;
    protected final String SET_SEE_ACCESSOR_PREFIX = NL + "	 * @see #";
    protected final String SET_SIGNATURE_START = "()" + NL + "	 * @generated" + NL + "	 */"
            + NL + "	void set";
    protected final String SET_OPEN_PAREN = "(";
    protected final String SET_END = " value);" + NL + NL;
    protected final String UNSET_DOC_START = NL + "	/**" + NL
            + "	 * Unsets the value of the '{@link ";
    protected final String UNSET_DOC_HASH = "#";
    protected final String UNSET_DOC_EM_OPEN = " <em>";
    protected final String UNSET_DOC_LINK_END = "</em>}' ";
    protected final String UNSET_DOC_BODY = "." + NL + "	 * <!-- begin-user-doc -->" + NL
            + "	 * <!-- end-user-doc -->" + NL + "	 * @see #isSet";
    protected final String UNSET_SEE_ACCESSOR = "()" + NL + "	 * @see #";
    protected final String UNSET_SEE_GET_END = "()" + NL;
    protected final String UNSET_SEE_SET = NL + "	 * @see #set";
    protected final String UNSET_SEE_SET_OPEN = "(";
    protected final String UNSET_SEE_SET_END = ")" + NL;
    protected final String UNSET_SIGNATURE_START = NL + "	 * @generated" + NL + "	 */" + NL
            + "	void unset";
    protected final String UNSET_END = "();" + NL + "" + NL + "	/**" + NL
            + "	 * Returns whether the value of the '{@link ";
    protected final String IS_SET_DOC_HASH = "#";
    protected final String IS_SET_DOC_EM_OPEN = " <em>";
    protected final String IS_SET_DOC_LINK_END = "</em>}' ";
    protected final String IS_SET_DOC_BODY = " is set." + NL + "	 * <!-- begin-user-doc -->" + NL
            + "	 * <!-- end-user-doc -->" + NL
            + "	 * @return whether the value of the '<em>";
    protected final String IS_SET_EM_FEATURE_KIND = "</em>' ";
    protected final String IS_SET_SEE_UNSET = " is set." + NL + "	 * @see #unset";
    protected final String IS_SET_SEE_ACCESSOR = "()" + NL + "	 * @see #";
    protected final String IS_SET_SEE_GET_END = "()" + NL;
    protected final String IS_SET_SEE_SET = NL + "	 * @see #set";
    protected final String IS_SET_SEE_SET_OPEN = "(";
    protected final String IS_SET_SEE_SET_END = ")" + NL;
    protected final String IS_SET_SIGNATURE_START = NL + "	 * @generated" + NL + "	 */" + NL
            + "	boolean isSet";
    protected final String IS_SET_END = "();" + NL;
    protected final String CREATE_DOC_START = "		/**" +  NL
            + "		 * This method will return a new ";
    protected final String CREATE_DOC_MID = " object that" + NL
            + "		 * is contained by this object." + NL
            + "		 * This is equivalent to calling {@link createDataObject(\"";
    protected final String CREATE_DOC_RETURN = "\")}." + NL
            + "		 * @generated" + NL
            + "		 * @return ";
    protected final String CREATE_DOC_END = "" + NL
			+ "		 */" + NL
			+ "		";
    protected final String CREATE_SPACE = " ";
    protected final String CREATE_CALL_END = "();";
    protected final String OPERATION_DOC_START = NL + "	/**" + NL + "	 * <!-- begin-user-doc -->" + NL
            + "	 * <!-- end-user-doc -->" + NL;
    protected final String OPERATION_DOC_MODEL_START = NL + "	 * <!-- begin-model-doc -->" + NL
            + "	 * ";
    protected final String OPERATION_DOC_MODEL_END = NL + "	 * <!-- end-model-doc -->" + NL;
    protected final String OPERATION_MODEL_TAG = NL + "	 * @model ";
    protected final String OPERATION_GENERATED_START = NL + "	 * @generated" + NL + "	 */"
            + NL + "	";
    protected final String OPERATION_SPACE = " ";
    protected final String OPERATION_OPEN_PAREN = "(";
    protected final String OPERATION_CLOSE_PAREN = ")";
    protected final String OPERATION_END = ";" + NL + NL;
    protected final String INTERFACE_CLOSE = NL + "} // ";
    protected final String LINE_END = NL;

    public String generate(Object argument) {
        StringBuffer stringBuffer = new StringBuffer();

        final GenClass genClass = (GenClass) argument;
        final GenPackage genPackage = genClass.getGenPackage();
        final GenModel genModel = genPackage.getGenModel();

        stringBuffer.append(NEW_LINE_PAIR);
        stringBuffer.append(FILE_HEADER_START);
        stringBuffer.append("$"); //$NON-NLS-1$
        stringBuffer.append(ID_KEYWORD);
        stringBuffer.append("$"); //$NON-NLS-1$
        stringBuffer.append(PACKAGE_DECL_START);
        stringBuffer.append(genPackage.getInterfacePackageName());
        stringBuffer.append(PACKAGE_DECL_END);
        genModel.markImportLocation(stringBuffer, genPackage);
        stringBuffer.append(CLASS_DOC_START);
        stringBuffer.append(genClass.getFormattedName());
        stringBuffer.append(CLASS_DOC_END);
        if (genClass.hasDocumentation()) {
            stringBuffer.append(CLASS_MODEL_DOC_START);
            stringBuffer.append(genClass.getDocumentation(genModel.getIndentation(stringBuffer)));
            stringBuffer.append(CLASS_MODEL_DOC_END);
        }
        stringBuffer.append(DOC_BLANK_LINE);
        if (!genClass.getGenFeatures().isEmpty()) {
            stringBuffer.append(FEATURE_LIST_START);
            for (Iterator k = genClass.getGenFeatures().iterator(); k.hasNext(); ) {
                GenFeature genFeature = (GenFeature) k.next();
                stringBuffer.append(FEATURE_ITEM_START);
                stringBuffer.append(genClass.getQualifiedInterfaceName());
                stringBuffer.append(FEATURE_ITEM_HASH);
                stringBuffer.append(genFeature.getGetAccessor());
                stringBuffer.append(FEATURE_ITEM_EM_OPEN);
                stringBuffer.append(genFeature.getFormattedName());
                stringBuffer.append(FEATURE_ITEM_END);
            }
            stringBuffer.append(FEATURE_LIST_END);
        }
        stringBuffer.append(CLASS_SEE_START);
        stringBuffer.append(genPackage.getQualifiedPackageInterfaceName());
        stringBuffer.append(CLASS_SEE_GET_PREFIX);
        stringBuffer.append(genClass.getClassifierAccessorName());
        stringBuffer.append(CLASS_MODEL_TAG);
        stringBuffer.append(genClass.getModelInfo());
        if (genClass.needsRootExtendsInterfaceExtendsTag()) {
            stringBuffer.append(CLASS_EXTENDS_TAG);
            stringBuffer.append(genModel.getImportedName(genModel.getRootExtendsInterface()));
        }
        stringBuffer.append(INTERFACE_DECL_START);
        stringBuffer.append(genClass.getInterfaceName());
        stringBuffer.append(genClass.getInterfaceExtends());
        stringBuffer.append(INTERFACE_BODY_OPEN);
        if (genModel.getCopyrightText() != null) {
            stringBuffer.append(COPYRIGHT_FIELD_START);
            stringBuffer.append(genModel.getImportedName("java.lang.String")); //$NON-NLS-1$
            stringBuffer.append(COPYRIGHT_FIELD_ASSIGN);
            stringBuffer.append(genModel.getCopyrightText());
            stringBuffer.append(COPYRIGHT_FIELD_END);
            stringBuffer.append(genModel.getNonNLS());
            stringBuffer.append(MEMBER_SEPARATOR);
        }
        for (Iterator i = genClass.getGenFeatures().iterator(); i.hasNext(); ) {
            GenFeature genFeature = (GenFeature) i.next();
            
            stringBuffer.append(FEATURE_GETTER_DOC_START);
            stringBuffer.append(genFeature.getFormattedName());
            stringBuffer.append(FEATURE_GETTER_DOC_NAME_END);
            stringBuffer.append(genFeature.getFeatureKind());
            stringBuffer.append(FEATURE_GETTER_DOC_KIND_END);
            if (genFeature.isListType()) {
                if (genFeature.isMapType()) {
                    GenFeature keyFeature = genFeature.getMapGenClass().getMapEntryKeyFeature();
                    GenFeature valueFeature = genFeature.getMapGenClass().getMapEntryValueFeature();
                    stringBuffer.append(MAP_KEY_TYPE_DOC);
                    if (keyFeature.isListType()) {
                        stringBuffer.append(MAP_KEY_LIST_LINK);
                        stringBuffer.append(keyFeature.getQualifiedListItemType());
                        stringBuffer.append(MAP_KEY_LIST_LINK_END);
                    } else {
                        stringBuffer.append(MAP_KEY_LINK);
                        stringBuffer.append(keyFeature.getType());
                        stringBuffer.append(MAP_KEY_LINK_END);
                    }
                    stringBuffer.append(MAP_VALUE_TYPE_DOC);
                    if (valueFeature.isListType()) {
                        stringBuffer.append(MAP_VALUE_LIST_LINK);
                        stringBuffer.append(valueFeature.getQualifiedListItemType());
                        stringBuffer.append(MAP_VALUE_LIST_LINK_END);
                    } else {
                        stringBuffer.append(MAP_VALUE_LINK);
                        stringBuffer.append(valueFeature.getType());
                        stringBuffer.append(MAP_VALUE_LINK_END);
                    }
                    stringBuffer.append(MAP_ENTRY_END);
                } else {
                    stringBuffer.append(LIST_ITEM_TYPE_DOC);
                    stringBuffer.append(genFeature.getQualifiedListItemType());
                    stringBuffer.append(LIST_ITEM_TYPE_END);
                }
            } else if (genFeature.isSetDefaultValue()) {
                stringBuffer.append(DEFAULT_VALUE_DOC);
                stringBuffer.append(genFeature.getDefaultValue());
                stringBuffer.append(DEFAULT_VALUE_END);
            }
            if (genFeature.getGenEnumType() != null) {
                stringBuffer.append(ENUM_LITERALS_DOC);
                stringBuffer.append(genFeature.getGenEnumType().getQualifiedName());
                stringBuffer.append(ENUM_LITERALS_END);
            }
            
            if (genFeature.isBidirectional() && !genFeature.getReverse().getGenClass().isMapEntry()) {
                GenFeature reverseGenFeature = genFeature.getReverse();
                stringBuffer.append(OPPOSITE_DOC);
                stringBuffer.append(reverseGenFeature.getGenClass().getQualifiedInterfaceName());
                stringBuffer.append(OPPOSITE_HASH);
                stringBuffer.append(reverseGenFeature.getGetAccessor());
                stringBuffer.append(OPPOSITE_EM_OPEN);
                stringBuffer.append(reverseGenFeature.getFormattedName());
                stringBuffer.append(OPPOSITE_END);
            }
            stringBuffer.append(USER_DOC_BEGIN);
            if (!genFeature.hasDocumentation()) {
                stringBuffer.append(NO_DOC_PARA_START);
                stringBuffer.append(genFeature.getFormattedName());
                stringBuffer.append(NO_DOC_EM_FEATURE_KIND);
                stringBuffer.append(genFeature.getFeatureKind());
                stringBuffer.append(NO_DOC_TAIL);
            }
            stringBuffer.append(USER_DOC_END);
            if (genFeature.hasDocumentation()) {
                stringBuffer.append(MODEL_DOC_BEGIN);
                stringBuffer.append(genFeature.getDocumentation(genModel.getIndentation(stringBuffer)));
                stringBuffer.append(MODEL_DOC_END);
            }
            stringBuffer.append(RETURN_DOC_START);
            stringBuffer.append(genFeature.getFormattedName());
            stringBuffer.append(RETURN_DOC_KIND_END);
            stringBuffer.append(genFeature.getFeatureKind());
            stringBuffer.append(RETURN_DOC_END);
            if (genFeature.getGenEnumType() != null) {
                stringBuffer.append(GETTER_SEE_ENUM);
                stringBuffer.append(genFeature.getGenEnumType().getQualifiedName());
            }
            if (genFeature.isUnsettable()) {
                stringBuffer.append(GETTER_SEE_IS_SET);
                stringBuffer.append(genFeature.getAccessorName());
                stringBuffer.append(GETTER_SEE_IS_SET_END);
                if (genFeature.isChangeable()) {
                    stringBuffer.append(GETTER_SEE_UNSET);
                    stringBuffer.append(genFeature.getAccessorName());
                    stringBuffer.append(GETTER_SEE_UNSET_END);
                }
            }
            if (genFeature.isChangeable() && !genFeature.isListType()) {
                stringBuffer.append(GETTER_SEE_SET);
                stringBuffer.append(genFeature.getAccessorName());
                stringBuffer.append(GETTER_SEE_SET_OPEN);
                stringBuffer.append(genFeature.getImportedType());
                stringBuffer.append(GETTER_SEE_SET_END);
            }
            stringBuffer.append(GETTER_SEE_GET);
            stringBuffer.append(genPackage.getQualifiedPackageInterfaceName());
            stringBuffer.append(GETTER_SEE_GET_PREFIX);
            stringBuffer.append(genFeature.getFeatureAccessorName());
            stringBuffer.append(GETTER_SEE_GET_END);
            if (genFeature.isBidirectional() && !genFeature.getReverse().getGenClass().isMapEntry()) {
                GenFeature reverseGenFeature = genFeature.getReverse();
                stringBuffer.append(GETTER_SEE_OPPOSITE);
                stringBuffer.append(reverseGenFeature.getGenClass().getQualifiedInterfaceName());
                stringBuffer.append(GETTER_SEE_OPPOSITE_HASH);
                stringBuffer.append(reverseGenFeature.getGetAccessor());
            }
            stringBuffer.append(GETTER_MODEL_TAG);
            stringBuffer.append(genFeature.getModelInfo());
            stringBuffer.append(GETTER_GENERATED_START);
            stringBuffer.append(genFeature.getImportedType());
            stringBuffer.append(GETTER_TYPE_SPACE);
            stringBuffer.append(genFeature.getGetAccessor());
            stringBuffer.append(GETTER_END);
            if (genFeature.isListType() && !genFeature.isFeatureMapType() && !genFeature.isMapType()) {
                stringBuffer.append(ARRAY_DOC_START);
                stringBuffer.append(genFeature.getFormattedName());
                stringBuffer.append(ARRAY_DOC_NAME_END);
                stringBuffer.append(genFeature.getFeatureKind());
                stringBuffer.append(ARRAY_DOC_KIND_END);
                if (genFeature.isBidirectional() && !genFeature.getReverse().getGenClass().isMapEntry()) {
                    GenFeature reverseGenFeature = genFeature.getReverse();
                    stringBuffer.append(ARRAY_OPPOSITE_DOC);
                    stringBuffer.append(reverseGenFeature.getGenClass().getQualifiedInterfaceName());
                    stringBuffer.append(ARRAY_OPPOSITE_HASH);
                    stringBuffer.append(reverseGenFeature.getGetAccessor());
                    stringBuffer.append(ARRAY_OPPOSITE_EM_OPEN);
                    stringBuffer.append(reverseGenFeature.getFormattedName());
                    stringBuffer.append(ARRAY_OPPOSITE_END);
                }
                stringBuffer.append(ARRAY_USER_DOC_BEGIN);
                if (!genFeature.hasDocumentation()) {
                    stringBuffer.append(ARRAY_NO_DOC_PARA_START);
                    stringBuffer.append(genFeature.getFormattedName());
                    stringBuffer.append(ARRAY_NO_DOC_EM_FEATURE_KIND);
                    stringBuffer.append(genFeature.getFeatureKind());
                    stringBuffer.append(ARRAY_NO_DOC_TAIL);
                }
                stringBuffer.append(ARRAY_USER_DOC_END);
                if (genFeature.hasDocumentation()) {
                    stringBuffer.append(ARRAY_MODEL_DOC_BEGIN);
                    stringBuffer.append(genFeature.getDocumentation(genModel.getIndentation(stringBuffer)));
                    stringBuffer.append(ARRAY_MODEL_DOC_END);
                }
                stringBuffer.append(ARRAY_RETURN_DOC_START);
                stringBuffer.append(genFeature.getFormattedName());
                stringBuffer.append(ARRAY_RETURN_KIND_END);
                stringBuffer.append(genFeature.getFeatureKind());
                stringBuffer.append(ARRAY_RETURN_DOC_END);
                if (genFeature.isUnsettable()) {
                    stringBuffer.append(ARRAY_SEE_IS_SET);
                    stringBuffer.append(genFeature.getAccessorName());
                    stringBuffer.append(ARRAY_SEE_IS_SET_END);
                    if (genFeature.isChangeable()) {
                        stringBuffer.append(ARRAY_SEE_UNSET);
                        stringBuffer.append(genFeature.getAccessorName());
                        stringBuffer.append(ARRAY_SEE_UNSET_END);
                    }
                }
                if (genFeature.isBidirectional() && !genFeature.getReverse().getGenClass().isMapEntry()) {
                    GenFeature reverseGenFeature = genFeature.getReverse();
                    stringBuffer.append(ARRAY_SEE_OPPOSITE);
                    stringBuffer.append(reverseGenFeature.getGenClass().getQualifiedInterfaceName());
                    stringBuffer.append(ARRAY_SEE_OPPOSITE_HASH);
                    stringBuffer.append(reverseGenFeature.getGetAccessor());
                }
                stringBuffer.append(ARRAY_SEE_GET);
                stringBuffer.append(genPackage.getQualifiedPackageInterfaceName());
                stringBuffer.append(ARRAY_SEE_GET_PREFIX);
                stringBuffer.append(genFeature.getFeatureAccessorName());
                stringBuffer.append(ARRAY_GET_TAIL);
                stringBuffer.append(genFeature.getListItemType());
                stringBuffer.append(ARRAY_ITEM_SUFFIX);
                stringBuffer.append(genFeature.getGetAccessor());
                stringBuffer.append(ARRAY_GET_END);
            }
            stringBuffer.append(THREE_NEW_LINES);
            if (genFeature.isChangeable()) {
                if (!genFeature.isListType()) {
                    stringBuffer.append(SET_DOC_START);
                    stringBuffer.append(genClass.getQualifiedInterfaceName());
                    stringBuffer.append(SET_DOC_HASH);
                    stringBuffer.append(genFeature.getGetAccessor());
                    stringBuffer.append(SET_DOC_EM_OPEN);
                    stringBuffer.append(genFeature.getFormattedName());
                    stringBuffer.append(SET_DOC_LINK_END);
                    stringBuffer.append(genFeature.getFeatureKind());
                    stringBuffer.append(SET_DOC_PARAM);
                    stringBuffer.append(genFeature.getFormattedName());
                    stringBuffer.append(SET_DOC_EM_FEATURE_KIND);
                    stringBuffer.append(genFeature.getFeatureKind());
                    stringBuffer.append(SET_DOC_PARAM_END);
                    if (genFeature.isEnumType()) {
                        stringBuffer.append(SET_SEE_START);
                        stringBuffer.append(genFeature.getGenEnumType().getQualifiedName());
                    }
                    if (genFeature.isUnsettable()) {
                        stringBuffer.append(SET_SEE_IS_SET);
                        stringBuffer.append(genFeature.getAccessorName());
                        stringBuffer.append(SET_SEE_UNSET_TAIL);
                        stringBuffer.append(genFeature.getAccessorName());
                        stringBuffer.append(SET_SEE_UNSET_END);
                    }
                    stringBuffer.append(SET_SEE_ACCESSOR_PREFIX);
                    stringBuffer.append(genFeature.getGetAccessor());
                    stringBuffer.append(SET_SIGNATURE_START);
                    stringBuffer.append(genFeature.getAccessorName());
                    stringBuffer.append(SET_OPEN_PAREN);
                    stringBuffer.append(genFeature.getImportedType());
                    stringBuffer.append(SET_END);
                }
                if (genFeature.isUnsettable()) {
                    stringBuffer.append(UNSET_DOC_START);
                    stringBuffer.append(genClass.getQualifiedInterfaceName());
                    stringBuffer.append(UNSET_DOC_HASH);
                    stringBuffer.append(genFeature.getGetAccessor());
                    stringBuffer.append(UNSET_DOC_EM_OPEN);
                    stringBuffer.append(genFeature.getFormattedName());
                    stringBuffer.append(UNSET_DOC_LINK_END);
                    stringBuffer.append(genFeature.getFeatureKind());
                    stringBuffer.append(UNSET_DOC_BODY);
                    stringBuffer.append(genFeature.getAccessorName());
                    stringBuffer.append(UNSET_SEE_ACCESSOR);
                    stringBuffer.append(genFeature.getGetAccessor());
                    stringBuffer.append(UNSET_SEE_GET_END);
                    if (!genFeature.isListType()) {
                        stringBuffer.append(UNSET_SEE_SET);
                        stringBuffer.append(genFeature.getAccessorName());
                        stringBuffer.append(UNSET_SEE_SET_OPEN);
                        stringBuffer.append(genFeature.getImportedType());
                        stringBuffer.append(UNSET_SEE_SET_END);
                    }
                    stringBuffer.append(UNSET_SIGNATURE_START);
                    stringBuffer.append(genFeature.getAccessorName());
                    stringBuffer.append(UNSET_END);
                    stringBuffer.append(genClass.getQualifiedInterfaceName());
                    stringBuffer.append(IS_SET_DOC_HASH);
                    stringBuffer.append(genFeature.getGetAccessor());
                    stringBuffer.append(IS_SET_DOC_EM_OPEN);
                    stringBuffer.append(genFeature.getFormattedName());
                    stringBuffer.append(IS_SET_DOC_LINK_END);
                    stringBuffer.append(genFeature.getFeatureKind());
                    stringBuffer.append(IS_SET_DOC_BODY);
                    stringBuffer.append(genFeature.getFormattedName());
                    stringBuffer.append(IS_SET_EM_FEATURE_KIND);
                    stringBuffer.append(genFeature.getFeatureKind());
                    stringBuffer.append(IS_SET_SEE_UNSET);
                    stringBuffer.append(genFeature.getAccessorName());
                    stringBuffer.append(IS_SET_SEE_ACCESSOR);
                    stringBuffer.append(genFeature.getGetAccessor());
                    stringBuffer.append(IS_SET_SEE_GET_END);
                    if (!genFeature.isListType()) {
                        stringBuffer.append(IS_SET_SEE_SET);
                        stringBuffer.append(genFeature.getAccessorName());
                        stringBuffer.append(IS_SET_SEE_SET_OPEN);
                        stringBuffer.append(genFeature.getImportedType());
                        stringBuffer.append(IS_SET_SEE_SET_END);
                    }
                    stringBuffer.append(IS_SET_SIGNATURE_START);
                    stringBuffer.append(genFeature.getAccessorName());
                    stringBuffer.append(IS_SET_END);
                }
            }

			// Contained references also get a create<Name>() factory method
			if (genFeature.isContains() && genFeature.isReferenceType()
					&& genFeature.isChangeable() && !genFeature.isMapType()) {

				String tmpStr = genFeature.getGetAccessor().substring(3);
				char[] tmpArr = tmpStr.toCharArray();
				tmpArr[0] = Character.toLowerCase(tmpArr[0]);
				String uncasedName = new String(tmpArr);
				String methodName = new StringBuffer().append("create").append(
						tmpStr).toString();
				String returnType = genFeature.isListType() ? genFeature
						.getListItemType() : genFeature.getImportedType();
				stringBuffer.append(CREATE_DOC_START);
				stringBuffer.append(returnType);
				stringBuffer.append(CREATE_DOC_MID);
				stringBuffer.append(uncasedName);
				stringBuffer.append(CREATE_DOC_RETURN);
				stringBuffer.append(returnType);
				stringBuffer.append(CREATE_DOC_END);
				stringBuffer.append(returnType);
				stringBuffer.append(CREATE_SPACE);
				stringBuffer.append(methodName);
				stringBuffer.append(CREATE_CALL_END);
			}
        }
        for (Iterator j = genClass.getGenOperations().iterator(); j.hasNext(); ) {
            GenOperation genOperation = (GenOperation) j.next();
            stringBuffer.append(OPERATION_DOC_START);
            if (genOperation.hasDocumentation()) {
                stringBuffer.append(OPERATION_DOC_MODEL_START);
                stringBuffer.append(genOperation.getDocumentation(genModel.getIndentation(stringBuffer)));
                stringBuffer.append(OPERATION_DOC_MODEL_END);
            }
            stringBuffer.append(OPERATION_MODEL_TAG);
            stringBuffer.append(genOperation.getModelInfo());
            stringBuffer.append(OPERATION_GENERATED_START);
            stringBuffer.append(genOperation.getImportedReturnType());
            stringBuffer.append(OPERATION_SPACE);
            stringBuffer.append(genOperation.getName());
            stringBuffer.append(OPERATION_OPEN_PAREN);
            stringBuffer.append(genOperation.getParameters());
            stringBuffer.append(OPERATION_CLOSE_PAREN);
            stringBuffer.append(genOperation.getThrows());
            stringBuffer.append(OPERATION_END);
        }
        stringBuffer.append(INTERFACE_CLOSE);
        stringBuffer.append(genClass.getInterfaceName());
        genModel.emitSortedImports();
        stringBuffer.append(LINE_END);
        return stringBuffer.toString();
    }
}
