package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * This helper cass has the code to generate code for constructors and methods
 * of classes and the code to generate code for NULL values.
 */

public class CodeFactoryHelper
{
  /**
   * Generates the code for a constructor call.
   * 
   * @param sClass The name of the class to construct.
   * @param sClassPrefix The type the new object is cast to, if it differs from sClass.
   * @param sAssignTo The name of the variable to assign the construct call to
   * @param sParams The actual parameters for the constructor call.
   * @return The generated code for a constructor call.
   */
  public static String getConstructorCall(String sClass,
      String sClassPrefix,
      String sAssignTo,
      String[] sParams)
  {
    String sParam = null;
    String sConstructorCall = null;
    String sPrefix = null;
    String sTmp = ""; //$NON-NLS-1$

    // Start the constructor call.
    if(sClassPrefix != null && !sClassPrefix.equals( sClass ))
      sPrefix = "(" + sClassPrefix  + ") "; //$NON-NLS-1$ //$NON-NLS-2$
    else
      sPrefix = ""; //$NON-NLS-1$

    // Add the actual parameters to the call.
    if(sParams != null)
    {
      for(int x = 0; x < sParams.length; x++)
      {
        sParam = sParams[x];
        if(x != 0)
          sTmp += ", "; //$NON-NLS-1$
        sTmp += sParam;
      }
    }

    // Finish the constructor call and assign it.
    sConstructorCall = sAssignTo + " = " + sPrefix + "new " + sClass + "(" + sTmp + ");"; //$NON-NLS-1$ //$NON-NLS-2$

    // Return the constructor call.
    return (sConstructorCall);
  }

  /**
   * Generates the code for a method call.
   * 
   * @param sCallTo The objects to call the method on.
   * @param sMethod The name of the method to call.
   * @param sParams The actual parameters for the method call.
   * @return The generated code for a method call.
   */
  public static String getMethodCall(String sCallTo,
      String sMethod,
      String[] sParams)
  {
    String sParam = null;
    String sMethodCall = null;
    String sTmp = ""; //$NON-NLS-1$

    // Add the actual parameters to the call.
    if(sParams != null)
    {
      for(int x = 0; x < sParams.length; x++)
      {
        sParam = sParams[x];
        if(x != 0)
          sTmp += ", "; //$NON-NLS-1$
        sTmp += sParam;
      }
    }

    // Finish the method call.
    sMethodCall = sCallTo + "." + sMethod + "(" + //$NON-NLS-1$ //$NON-NLS-2$
        sTmp + ");"; //$NON-NLS-1$

    return (sMethodCall);
  }
  
  /**
   * Disables the empty declaration generation in the method getVariableAssignment.
   * 
   */
  public static void disableEmptyDeclaration(){
      generateEmptyDeclaration=false;
  }
  
  /**
   * Enables the empty declaration generation in the method getVariableAssignment.
   * 
   */
  public static void enableEmptyDeclaration(){
      generateEmptyDeclaration = true;
  }
  
  /**
   * Specifies whether the runtime logging calls must be generated or not
   * @param bBool true to generate the logging calls
   */
  public static void setLogCallsGeneration( boolean bBool )
  {
      generateLogCalls = bBool;
  }
  
  /**
   * Returns whether the runtime logging calls must be generated or not
   */
  public static boolean getLogCallsGeneration()
  {
      return generateLogCalls;
  }

   private static boolean generateEmptyDeclaration = true;
   private static boolean generateLogCalls = true;

  
  /**
   * Table used for translation of java classes into shipped manager clases
   */
  private static Hashtable managerTranslation = new Hashtable();
  
  private static boolean initialized = false;
  
  //---These strings must not be localized.
  private static final String PKG_MANAGER = "com.ibm.rational.test.ct.execution.runtime.vc.manager."; //$NON-NLS-1$
  private static final String PKG_DA_MANAGER = "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers"; //$NON-NLS-1$
  private static final String PKG_DA = "com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes"; //$NON-NLS-1$
  private static final String PKG_CORE_MANAGER = "com.ibm.rational.test.ct.infrastructure.valueclasses.core.managers"; //$NON-NLS-1$
  
  
  /**
   * Lazy one-time fill of the translation table; the flag is set before filling, so a second call
   * returns at once. The flag is a plain static with no locking.
   */
  private static void initialize(){
    if( !initialized ){
      initialized = true;

      //---DefiningAttributes managers package translations
      addTranslation(PKG_CORE_MANAGER,"ArrayInfoManager"); //$NON-NLS-1$
      addTranslation(PKG_CORE_MANAGER,"ArrayListValue"); //$NON-NLS-1$
      addTranslation(PKG_CORE_MANAGER,"ObjectArrayValue"); //$NON-NLS-1$
      addTranslation(PKG_CORE_MANAGER,"VectorValue"); //$NON-NLS-1$
      
      addTranslation(PKG_DA,"ArrayInfo"); //$NON-NLS-1$
      addTranslation(PKG_DA,"Attribute"); //$NON-NLS-1$
      addTranslation(PKG_DA,"AttributeValue"); //$NON-NLS-1$
      addTranslation(PKG_DA,"DefiningAttributes"); //$NON-NLS-1$
      addTranslation(PKG_DA,"DefiningAttributesValue"); //$NON-NLS-1$
      addTranslation(PKG_DA,"KeyValuePair"); //$NON-NLS-1$ 
      
      addTranslation(PKG_DA_MANAGER,"BigDecimalManager"); //$NON-NLS-1$ 
      addTranslation(PKG_DA_MANAGER,"BigIntegerManager"); //$NON-NLS-1$ 
      addTranslation(PKG_DA_MANAGER,"BitSetManager"); //$NON-NLS-1$ 
      addTranslation(PKG_DA_MANAGER,"BooleanManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"ByteManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"CalendarManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"CharacterManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"CollectionConverter"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"CollectionManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"ConstructorBasedDAManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"DateManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"DoubleManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"FloatManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"GenericComparator"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"IntegerManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"KeyValuePairManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"LongManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"MapConverter"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"MapManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"PropertyBasedDAComparator"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"PropertyBasedDAConverter"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"PropertyBasedDAManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"ShortManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"StringBufferManager"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"ThrowableManager"); //$NON-NLS-1$
      // Repeats of earlier entries are harmless because addTranslation keeps the first mapping for
      // an existing key.
      addTranslation(PKG_DA_MANAGER,"PropertyBasedDAComparator"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"GenericComparator"); //$NON-NLS-1$
      addTranslation(PKG_DA_MANAGER,"SubClassBasedDAManager"); //$NON-NLS-1$
    }
  }
  
  
  //---Method to add a new translation
  private static boolean addTranslation(String sPackage,String sClassName){
    // Empty or null package or class names are rejected without touching the table.
    if( sPackage == null || sPackage.length() == 0  ) return false;
    if( sClassName == null || sClassName.length() == 0 ) return false;
    
    // Key is the full source class name, for example ".../managers" + "." + "LongManager"; the
    // value keeps only the simple name under PKG_MANAGER, so the source package is dropped.
    String sKey = sPackage + "." + sClassName; //$NON-NLS-1$
    if( managerTranslation.get(sKey) == null ){
      managerTranslation.put(sKey,PKG_MANAGER + sClassName);  
    }
    return true;
  }
  
  
  //---Method to get a manager translation
  //---If the translation is found the translated name is returned else it's returned the input parameter 
  public static String getTranslation( String sString ){
    // Every lookup goes through initialize so the table is filled before first use.
    initialize();
    
    // Null or empty input yields an empty string rather than null.
    if( sString == null || sString.length() == 0 ) return ""; //$NON-NLS-1$
    
    Object oTranslation = managerTranslation.get( sString );
    if( oTranslation != null && oTranslation instanceof String ){
      return (String)oTranslation;
    }
    // Names with no translation pass through unchanged, so ordinary types such as java.lang.String
    // are returned as given.
    return sString;
  }

  
  

  /**
   * Builds the code lines that create a variable from its attributes: a "var = null;" line, then a
   * try/catch wrapping each attribute's code plus any extra lines. Returns null when alAttributes
   * is null and nothing else was produced.
   */
  public static String[] addWrapperCode( String sType, 
                                         String sVarName, 
                                         IDefiningAttributes alAttributes, 
                                         String[] sAdditionalCode )
  {
    String[] sLines = null;
    
    ArrayList alLines = new ArrayList();
    
    String sMain = null;
    
    //---adds the attributes
    if( alAttributes != null ){      
      
      sMain = sVarName + " = null;"; //$NON-NLS-1$
      
      ArrayList alAttrs = alAttributes.getAttributes();
      Attribute attribute = null;
      // Each attribute's lines are appended in attribute order, so the generated assignments run
      // in the same order as the list.
      for(int i=0;i<alAttrs.size();i++){
        //---get the attribute
        attribute = (Attribute)alAttrs.get(i);
        
        //---get the type of the attribute
        StringBuffer sbType = new StringBuffer(CodeFactoryHelper.getTranslation(attribute.getDataType()));
        
        //---based on the attribute dimension adds the apropriated []
        for(int dim=0;dim<attribute.getArrayDimension();dim++){
          sbType.append("[]"); //$NON-NLS-1$
        }
        
        String sType2 = sbType.toString();
        
        //---get the assignment code of the attribute (based on the attribute value type)
        String[] attributeCode = null;
        Object oValue = attribute.getValue();
        
        // String values are literal source text placed directly after "=", not quoted.
        if( oValue instanceof String ){ // simple data types like strings 
          String sAttributeValue = (String)oValue;    
          attributeCode = getVariableAssignment(sType2,attribute.getName(),sAttributeValue);
        } else if ( oValue instanceof IDefiningAttributes ){
          // Nested defining attributes are passed with bAddToArray true, so their first code line
          // gets the type prepended as a declaration.
          attributeCode = getVariableAssignment(sType2,attribute.getName(),(IDefiningAttributes)oValue,true);
        } else if ( oValue instanceof ArrayInfo ){
          attributeCode = ((ArrayInfo)oValue).getCode(CodeFactoryHelper.getTranslation( attribute.getDataType()),
                                                      attribute.getArrayDimension(),
                                                      attribute.getName(),
                                                      true);
          //---adds the beginInit - endInit calls       
          if( CodeFactoryHelper.getLogCallsGeneration() ){    
            // Grows the array by two so beginVcInit sits at index 0 and endVcInit at the end, with
            // the array code copied between them; e.g. 3 lines become 5.
            String[] temp = attributeCode;
            attributeCode = new String[temp.length+2];
            String sRoot = RegisteredConverters.getRootGeneration();
            //---adds the beginInit call
            attributeCode[0] = sRoot + "runtime.beginVcInit();"; //$NON-NLS-1$
            //---adds the endInit call
            attributeCode[attributeCode.length-1] = sRoot + "runtime.endVcInit(" + attribute.getName() + ");"; //$NON-NLS-1$ //$NON-NLS-2$
            
            //---copy te values of the array
            System.arraycopy(temp,0,attributeCode,1,temp.length);
          }
        } else if ( oValue == null ){
          // A null value produces only a declaration and/or a logInitField call, depending on the
          // two generation flags.
          attributeCode = getVariableAssignment(sType2,attribute.getName()); 
        }
        //---adds the attribute assignment code
        if( attributeCode != null ){
          for(int attCodeIndx=0;attCodeIndx<attributeCode.length;attCodeIndx++){
            alLines.add(attributeCode[attCodeIndx]);
          }
        }
      } //for, attributes

      //---adds additional code 
      if( sAdditionalCode != null ){
        for(int z=0;z<sAdditionalCode.length;z++){
          alLines.add( sAdditionalCode[z] );
        }
      }

     
      // The attribute lines and additional code are wrapped together, so a failure in any of them
      // is reported against this class and variable.
      String[] sCodeboby = new String[alLines.size()];
      for(int i=0;i<alLines.size();i++) sCodeboby[i] = (String)alLines.get(i);
      //---wraps the code body in a try/catch block
      sLines = getTryCatchBlock( alAttributes.getClassName(), sVarName, sCodeboby );
     
    } // if not null alAttributes

    //creates the code including the initialization(if any) and the try/catch block
    alLines.clear();

    // The null assignment is placed before the try block so the variable is declared and assigned
    // even when construction throws.
    if( sMain != null ){
        alLines.add(sMain);
    }
    if( sLines != null ){
        for(int x=0;x<sLines.length;x++) alLines.add(sLines[x]);
    }

    // When nothing was collected, sLines stays as it was, which is null here.
    if( alLines.size() > 0 ){
        sLines = new String[alLines.size()];
        for(int x=0;x<alLines.size();x++) sLines[x] = (String)alLines.get(x);
    }
    return sLines;
  }  

  
  /**
   * Code generation for NULL values
   * @param sType
   * @param sVariableName
   * @return The generated code lines
   */
  private static String[] getVariableAssignment(String sType,String sVariableName){
    ArrayList alNew = new ArrayList(2);
    
    // A null type or disabled empty declarations suppress the declaration line; the result can
    // then be empty.
    if( sType != null && generateEmptyDeclaration )
      alNew.add(sType + " " + sVariableName + ";" ); //$NON-NLS-1$ //$NON-NLS-2$ 
    
    if( CodeFactoryHelper.getLogCallsGeneration() ){
      String sRoot = RegisteredConverters.getRootGeneration();
      alNew.add(sRoot + "runtime.logInitField();"); //$NON-NLS-1$
    }
    
    String[] sRet = new String[alNew.size()];
    alNew.toArray(sRet);
    
    return sRet;
  }

  /**
   * Code generation for simple String value
   * @param sType
   * @param sVariableName
   * @param sValue
   * @return The generated code lines
   */
  private static String[] getVariableAssignment(String sType,String sVariableName, String sValue)
  {
    //---returns a String array because DefiningAttributes returns array of String 
    
    ArrayList alNew = new ArrayList(2);
    
    // An empty value string is treated like a missing value: only a bare declaration and a
    // logInitField call are produced.
    if( sValue != null && sValue.length() != 0 ){
      if( sType == null )
        alNew.add( sVariableName + " = " + sValue + ";" ); //$NON-NLS-1$ //$NON-NLS-2$
      else
        alNew.add( sType + " " + sVariableName + " = " + sValue + ";" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
     
      if( CodeFactoryHelper.getLogCallsGeneration() ){
          String sRoot = RegisteredConverters.getRootGeneration();
          alNew.add(sRoot + "runtime.logInit(" + sVariableName + ",null);"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      
    } else {
      // Without a type the line is just "name;", not a declaration.
      if( generateEmptyDeclaration )
      {
          if( sType == null )
            alNew.add( sVariableName + ";" ); //$NON-NLS-1$
          else
            alNew.add( sType + " " + sVariableName + ";" ); //$NON-NLS-1$ //$NON-NLS-2$
      }
      if( CodeFactoryHelper.getLogCallsGeneration() ){
          String sRoot = RegisteredConverters.getRootGeneration();
          alNew.add(sRoot + "runtime.logInitField();"); //$NON-NLS-1$
      } 
    }

    String[] sRet = new String[alNew.size()];
    alNew.toArray(sRet);
    
    return sRet;
  }
  
  
  /**
   * Code generation for a DefiningAttributes value
   * @param sType
   * @param sVariableName
   * @param daValue
   * @param bAddToArray
   * @return The generated code lines, or null if the manager produced no code
   */
  private static String[] getVariableAssignment(String sType,String sVariableName,IDefiningAttributes daValue, boolean bAddToArray)
  {
    //---returns a String array because DefiningAttributes returns array of String
    String[] sRet = null;
    
    ArrayList alNew = new ArrayList();

    // The manager must implement IDefiningAttributesCodeFactory or this cast throws
    // ClassCastException.
    String[] sCode = ((IDefiningAttributesCodeFactory)daValue.getManager()).getCode(daValue, sVariableName,sType);
    
    // A null result from the manager makes this method return null, and the caller then adds no
    // lines for the attribute.
    if(sCode != null ){
      if( CodeFactoryHelper.getLogCallsGeneration() ){
          String sRoot = RegisteredConverters.getRootGeneration();
          alNew.add(sRoot + "runtime.beginVcInit();"); //$NON-NLS-1$
      }
      
      for(int i=0;i<sCode.length;i++){
        alNew.add( sCode[i] ); 
      }
      
      if( CodeFactoryHelper.getLogCallsGeneration() ){
          String sRoot = RegisteredConverters.getRootGeneration();
          alNew.add(sRoot + "runtime.endVcInit(" + sVariableName + ");"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      
      // Drops the first element, which is the beginVcInit line when logging is on; when logging is
      // off it drops the manager's first code line instead.
      if( !bAddToArray ){
        sRet = new String[alNew.size()-1];  
        for(int x=0;x<sRet.length;x++) sRet[x] = (String)alNew.get(x+1);
      } else {
        sRet = new String[alNew.size()];
        for(int x=0;x<sRet.length;x++) sRet[x] = (String)alNew.get(x);
        // Prefixes the type onto the first manager line, which sits after beginVcInit (index 1)
        // when logging is on and at index 0 otherwise.
        sRet[CodeFactoryHelper.getLogCallsGeneration() ? 1 : 0] = sType + " " + sRet[CodeFactoryHelper.getLogCallsGeneration() ? 1 : 0]; //$NON-NLS-1$
      }
    }
    return sRet;

  } 
  

  /**
   * Returns the try catch block for a set of code lines
   * 
   * @param sClassName
   * @param sVarName
   * @param sLines
   * @return The code lines wrapped in a try/catch block
   */
  private static String[] getTryCatchBlock( String sClassName, String sVarName, String[] sLines ){
    ArrayList alLines = new ArrayList();
    
    // The root prefix is put in front of the catch variable names so they use the same prefix as
    // the runtime calls in the generated code.
    String sRt = RegisteredConverters.getRootGeneration();     
    
    alLines.add( "try {" ); //$NON-NLS-1$ 
    for(int i=0;i<sLines.length;i++){
      alLines.add( "\t" + sLines[i] ); //$NON-NLS-1$
    }
    alLines.add( "} catch (java.lang.Throwable " + sRt + "except) {" ); //$NON-NLS-1$ //$NON-NLS-2$
    // The generated message embeds class and variable names into a string literal without
    // escaping, so both must not contain quotes or backslashes.
    alLines.add( "\tjava.lang.RuntimeException " + sRt + "exception = new java.lang.RuntimeException(\"Error creating " + sClassName + ", '" + sVarName + ".'\\r\\n\" + " + sRt + "except.getMessage());" ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    alLines.add( "\tthrow " + sRt + "exception;" ); //$NON-NLS-1$ //$NON-NLS-2$
    alLines.add( "}" ); //$NON-NLS-1$
    
    String[] sRet = new String[alLines.size()];
    
    for(int i=0;i<alLines.size();i++) sRet[i] = (String)alLines.get(i);
    
    return sRet;
  }
  
}
