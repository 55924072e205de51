package com.ibm.r2a.internal.engine.extension.xml;

/**
 * All keys
 */
public interface IXmlNames
{
  /**
   * Shared by NAME and EMFNAMEPROPERTY, so both read the same "name" tag or attribute.
   */
  public static final String NAME = "name"; //$NON-NLS-1$

  public static final String DESCRIPTION = "description"; //$NON-NLS-1$

  /* For parameter */
  public static final String TYPENAME = "typename"; //$NON-NLS-1$

  /**
   * Tag and attribute names read from the XML definitions; renaming a value breaks every document
   * that uses the old name.
   */
  public static final String VALUE = "value"; //$NON-NLS-1$

  /* Parameter */
  public static final String XMLDESCRIPTION = "xmlproblemparameter"; //$NON-NLS-1$

  /* PArameter for user for custom converter */
  public static final String XMLDESCRIPTIONCUSTOMPARAMETER = "xmlproblemparameterconverter"; //$NON-NLS-1$

  /* Create object */
  public static final String TAGNAMEFORCREATION = "javaclass"; //$NON-NLS-1$

  /* Class name */
  public static final String TAGCLASS = "emfclass"; //$NON-NLS-1$

  /* EMF property */
  public static final String EMFPROPERTY = "emfproperty"; //$NON-NLS-1$

  /**
   * Tunnel variants sit beside the plain emfproperty and emfreference names and must stay distinct
   * from them.
   */
  public static final String EMFTUNNELPROPERTY = "emftunnelproperty"; //$NON-NLS-1$

  public static final String EMFTRANSLATABLEPROPERTY = "translatableemfproperty"; //$NON-NLS-1$

  public static final String EMFTUNNELTRANSLATABLEPROPERTY = "translatabletunnelemfproperty"; //$NON-NLS-1$

  /* EMF prperty name containing the value to use (for value with :) */
  public static final String EMFNAMEPROPERTY = "name"; //$NON-NLS-1$

  /**
   * Attribute names read on the same element as EMFNAMEPROPERTY.
   */
  public static final String EMFNAMEPROPERTYVARIABLE = "namevariable"; //$NON-NLS-1$

  /**
   * Read as an attribute on each parameter element to give the parameter's value.
   */
  public static final String EMFSTRVALUEPROPERTY = "strvalue"; //$NON-NLS-1$

  /* EMF property of type EReference */
  public static final String EMFREFERENCE = "emfreference"; //$NON-NLS-1$

  public static final String EMFTUNNELREFERENCE = "emftunnelreference"; //$NON-NLS-1$

  /* EMF property of type EAttribute */
  public static final String EMFATTRIBUTE = "emfattribute"; //$NON-NLS-1$

  /* Class of the filter */
  public static final String FILTERCLASS = "refactoringfilter"; //$NON-NLS-1$

  /* Class of the converter */
  public static final String SOLUTIONCLASS = "refactoring"; //$NON-NLS-1$

  /* Class of the algorithn */
  public static final String CLASS = "class"; //$NON-NLS-1$

  /* Objects from algortihms and neded by converters */
  public static final String REFNAME = "refactoringname"; //$NON-NLS-1$

  /* MetARule */
  public static final String METARULE = "metarule"; //$NON-NLS-1$

  /* Name path */
  public static final String NAMEPATHELT = "categorypath"; //$NON-NLS-1$

  /**
   * Paired with NAMEPATHELT, the element whose children hold the category path.
   */
  public static final String NAMECATEGORY = "category"; //$NON-NLS-1$

  /* Spcial processor for emf non supported prop */
  public static final String SUGGESTED = "excludeprop"; //$NON-NLS-1$

  /**
   * Related to SUGGESTED and its special processing.
   */
  public static final String SUGGESTEDCAT = "categorysuggestedpath"; //$NON-NLS-1$

  public static final String SUGGESTEDFILEXT = "supportedfileextprop"; //$NON-NLS-1$

  // Template
  
  public static final String XMLTEMPLATEDESCRIPTION = "xmltemplatedefinition"; //$NON-NLS-1$ 

  /**
   * Holds a comma separated list that is split into the allowed values.
   */
  public static final String EMFSTRVALUEALLOWED = "allowedvalues"; //$NON-NLS-1$ 

  public static final String RULETITLE = "ruletitle"; //$NON-NLS-1$

  public static final String HTMLPROVIDERS = "htmldetailproviders"; //$NON-NLS-1$
  
  // Export rule
  
  public static final String XMLDEFINITION = "xmldefinition"; //$NON-NLS-1$
  
  /**
   * Names used when exporting rules.
   */
  public static final String SOLUTIONS = "solution"; //$NON-NLS-1$
  
  public static final String RULEINFORMATIONNAME = "rulecreation"; //$NON-NLS-1$

}
