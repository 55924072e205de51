/*
 * Fills a test model with default data values so that generated tests have something to run with.
 * Each constructor does all its work at once: the stub file constructor appends new states to
 * every stub method, and the test suite and test case constructors append equivalence classes
 * before filling every action's data. refillModel walks any model element down through its
 * containers and fills only values that are still empty. All paths end in the refilldata
 * overloads, which pick by value kind and take every default from getDefaultValue.
 */
package com.ibm.rational.test.ct.core.java.merge;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.core.java.datagen.ValueGenerator;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorFactory;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestSuiteBehavior;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTComparator;
import com.ibm.rational.test.ct.core.model.data.NXTData;
import com.ibm.rational.test.ct.core.model.data.NXTDataColumn;
import com.ibm.rational.test.ct.core.model.data.NXTInOutData;
import com.ibm.rational.test.ct.core.model.data.NXTInputData;
import com.ibm.rational.test.ct.core.model.data.NXTOutputData;
import com.ibm.rational.test.ct.core.model.data.NXTRangeCheckValue;
import com.ibm.rational.test.ct.core.model.data.NXTRangeGenerateValue;
import com.ibm.rational.test.ct.core.model.data.NXTSetValue;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTTimerData;
import com.ibm.rational.test.ct.core.model.data.NXTTimerUnit;
import com.ibm.rational.test.ct.core.model.data.NXTTimerValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.data.NXTValueDirection;
import com.ibm.rational.test.ct.core.model.stub.NXTStub;
import com.ibm.rational.test.ct.core.model.stub.NXTStubFile;
import com.ibm.rational.test.ct.core.model.stub.NXTStubMethod;
import com.ibm.rational.test.ct.core.model.stub.NXTStubParameter;
import com.ibm.rational.test.ct.core.model.stub.NXTStubState;
import com.ibm.rational.test.ct.core.model.stub.StubFactory;
import com.ibm.rational.test.ct.core.ws.merge.WSStubAggregate;
import com.ibm.rational.test.ct.core.ws.merge.WSStubFileExec;
import com.ibm.rational.test.ct.infrastructure.java.codegen.GenerationConfig;

import java.util.Iterator;
import java.util.List;

/**
 * Has no fields, so an instance carries no result; the model objects passed to the constructors
 * are changed in place.
 */
public class DefaultModelFill
{
  /**
   * Create default content for a stub file.
   * For every stub method, new states are added and the data of each
   * parameter is filled with default values.
   * 
   * @param stubfile stub file to fill
   * @param cycles   number of states added to each stub method
   */
//
// Initialize stub data
//------------------------------------------------------------- 
  public DefaultModelFill(NXTStubFile stubfile, int cycles) {
  	
    // A null stub file, or one without stub classes, is left unchanged.
    if (stubfile == null) return;

    List classesList = stubfile.getStubClasses();
    if (classesList == null || classesList.size() == 0) return;

		StubFactory sf = ActionUtils.getStubFactory();
		for (Object stubClass : classesList) {
		  if ( (stubClass != null) && (stubClass instanceof NXTStub) ) {
			  List methodList = ((NXTStub)stubClass).getMethods();
			  for (Object meth : methodList) {
				  if (meth instanceof NXTStubMethod) {
					  NXTStubMethod method = (NXTStubMethod) meth;
					  List<NXTStubState> stateList = method.getStates();
					  // States already on the method are left untouched; only the data attached to
					  // the states appended here is filled.
					  for (int ii = 0; ii < cycles; ii++) {
						  NXTStubState state = sf.createNXTStubState();
						  stateList.add(state);
						  List paramList = method.getParameters();
						  for (Object par : paramList) {
							  if (par instanceof NXTStubParameter) { 
								  NXTStubParameter param = (NXTStubParameter) par;
								  String type = param.getType();
								  // The flag is true here, so every value for the new state is
								  // replaced by a freshly created one holding a default for the
								  // parameter's declared type.
								  refilldata(param.getData(state), type, true); 
							  }
						  }	// for param
					  }	// for state
				  }	// if method
			  }	// for meth
		  }	// if stub
		}	// for stubClass
  }
  


  /**
   * Unlike the constructors, this never replaces a value: it descends through containers and fills
   * only initialization points and stub methods whose values are empty.
   */
  public void refillModel(Object modelElement) {
  if (modelElement == null) return;

  // Each list element is handled recursively; the list object itself still goes through the kind
  // switch below.
  if (modelElement instanceof List) {
  	List<Object> objList = (List<Object>) modelElement;
  	for (Object obj :objList) {
  		refillModel(obj);
  	}
  }

		// The kind numbers come from MergerUtility; the first group of cases are elements with
		// nothing to fill or descend into.
		switch (MergerUtility.getModelElementKind(modelElement)) {
	 	case 2: case 7: case 11: case 13: case 14: case 15: case 16: case 17: break;
	 	case 6: refillModel(((NXTStubFile)modelElement).getStubClasses()); break;
	 	case 5: refillModel(((NXTStub)modelElement).getMethods()); break;
	 	// The cast makes Java pick the private stub method overload instead of calling this method
	 	// again; case 12 works the same way for initialization points.
	 	case 4: refillModel(((NXTStubMethod)modelElement)); break;
	 	case 8: refillModel(((NXTTestSuiteBehavior)modelElement).getTestCaseBehaviors()); break;
	 	case 9: refillModel(((NXTTestCaseBehavior)modelElement).getMainBlock()); break;
	 	case 10: refillModel(((NXTBlock)modelElement).getActions()); break;
	 	case 12: refillModel(((NXTInitializationPoint)modelElement)); break;
	 	case 18: refillModel(((WSStubFileExec)modelElement).getStubFile()); break;
	 	case 19: refillModel(((WSStubAggregate)modelElement).getStubExecs()); break;
// 	Other cases does nothing
 	default: break;
		}
	 }	// refillModel(obj)



	 /**
	  * A value counts as empty when the value object, its string or the string's length is
	  * missing, so null and "" are treated alike.
	  */
	 private boolean emptyVal(NXTSingleValue value) {
   	
     if (value == null) return true;

     if ((value.getValue()) == null) return true; 
     if (value.getValue().length() == 0) return true;
     return false;
	 }	// emptyVal(NXTSingleVal)

	
	 /**
	  * For each applicable column, fills the input value only where nothing usable is set;
	  * non-empty values are kept as they are.
	  */
	 private void refillModel(NXTInitializationPoint ip) {
     if (ip == null) return;

     NXTSingleValue  op_value;
     NXTRangeGenerateValue rg_value;
     NXTSetValue set_value;
     NXTValue value;
     List <NXTDataColumn> clist = ip.getApplicableDataColumns();
     for (NXTDataColumn column: clist) {			// Make sure all columns have values 
   	
   	  boolean missingVal = true;
   	
   	  NXTInputData data     = (NXTInputData) ip.getData(column);
   	  // A column whose input value is null is skipped and gets no value.
   	  value = data.getInputValue();
   	  if (value != null) {
   		if (value instanceof NXTSingleValue) {
   	                  	        	
    	 op_value = (NXTSingleValue) value; 
    	 missingVal = emptyVal (op_value);
    	 if (missingVal)
    	   op_value.setValue(getDefaultValue(ip.getType()));

   		}
   		// Example: values ["", "7"] stop the scan at "7" and nothing is added; values ["", ""] or
   		// an empty list get one new default appended, and the empty entries stay.
   		if (value instanceof NXTSetValue)  {
    	 set_value = (NXTSetValue) value;
    	 List <NXTSingleValue> value_list = (List <NXTSingleValue>) set_value.getValues();
    	 if (value_list != null) {
// Check if there is at least one value
    		 Iterator <NXTSingleValue> vl = value_list.iterator();
    		 while (vl.hasNext() && missingVal) {
    			 op_value = vl.next();
    			 missingVal = emptyVal(op_value);
    		 }
    		 if (missingVal)  {
// If not add one to the list
    			 op_value       = DataFactory.eINSTANCE.createNXTSingleValue();
    			 op_value.setValue(getDefaultValue(ip.getType()));
 					
    			 value_list.add(op_value);
    		 }
    	 }
   		}
   		if (value instanceof NXTRangeGenerateValue)  {
    	
    	 rg_value = (NXTRangeGenerateValue) value;
    
    	 NXTSingleValue rgMin  = rg_value.getMin();
    	 NXTSingleValue rgMax  = rg_value.getMax();
    	 NXTSingleValue rgStep = rg_value.getStep();
    	 
    	 // Missing min, max or step objects are created first so that the checks below can fill
    	 // them; a bound that already holds text is kept.
    	 if (rgMin == null) rg_value.setMin(rgMin = DataFactory.eINSTANCE.createNXTSingleValue());
    	 if (rgMax == null) rg_value.setMax(rgMax = DataFactory.eINSTANCE.createNXTSingleValue());
    	 if (rgStep == null) rg_value.setStep(rgStep = DataFactory.eINSTANCE.createNXTSingleValue());
    	 if (emptyVal(rgMin)) rgMin.setValue(getDefaultValue(ip.getType()));
    	 if (emptyVal(rgMax)) rgMax.setValue(getDefaultValue(ip.getType()));
    	 if (emptyVal(rgStep)) rgStep.setValue(getDefaultValue(ip.getType()));
    	 }
   	 }
    }    	
    	
	}	// refillModel(NXTInitializationPoint)


	
	/**
	 * Gives the return value a default in each column where neither a return value nor a thrown
	 * exception value is set, so a column that expects an exception stays without a return value.
	 */
	private void refillModel(NXTStubMethod m) {
    if (m == null) return;

    NXTStubParameter   ret = getStubReturn(m.getParameters());
    List <NXTDataColumn> clist = m.getThrownException().getApplicableDataColumns();
    if (ret != null) {
    	for (NXTDataColumn cl : clist) {
    		NXTOutputData odata    = (NXTOutputData) ret.getData(cl);
    		NXTSingleValue ret_value = (NXTSingleValue) odata.getOutputValue();
    		NXTOutputData exdata    = (NXTOutputData) m.getThrownException().getData(cl);
    		NXTSingleValue ex_value = (NXTSingleValue) exdata.getOutputValue();
    		
    		if (((ret_value == null) || "".equals(ret_value.getValue())) 
    		&&  ((ex_value  == null) || "".equals(ex_value.getValue()))) {
    			// The value object is created only when absent; an existing one with an empty
    			// string is reused.
    			if (ret_value == null) odata.setOutputValue(ret_value = DataFactory.eINSTANCE.createNXTSingleValue());
    			ret_value.setValue(getDefaultValue(ret.getType()));
    		}
    	}
   }
	}	// refillModel(NXTStubMethod)

	
	/**
	 * Returns the first parameter whose kind is the generate direction, or null when the list is
	 * null or has none; every element is cast to NXTStubParameter.
	 */
	private NXTStubParameter getStubReturn(List spList) {
    if (spList == null) return (null);
   	 Iterator j = spList.iterator( );
   	 while (j.hasNext( )){
   		 NXTStubParameter param = (NXTStubParameter)j.next();
        	
    	 if (param.getKind( ) == NXTValueDirection.GENERATE_LITERAL) return (param);
   	 }
   	 return (null);
	}

	private String getDefaultValue( String type ) {
   	 // An init kind of 0 selects the random generator, so repeated calls for the same type may
   	 // give different values; any other kind uses the default generator.
   	 if (GenerationConfig.getInitKind() == 0)
    	 return ValueGenerator.randomValueGenerator( type );
   	 else
    	 return ValueGenerator.defaultValueGenerator( type );
	}


	/**
	 * Returns the value the caller must store, which is a new object whenever the flag is true or
	 * the input is null.
	 */
	private NXTSingleValue refilldata( NXTSingleValue value, String type, boolean m_checkClass ) {
     NXTSingleValue nxtSingle = null;

     nxtSingle = value;

     // With the flag set, the given value is discarded even if it holds text, so the new one
     // always gets a default below.
     if ( m_checkClass || nxtSingle == null ) {
    	 nxtSingle = ActionUtils.getDataFactory().createNXTSingleValue();
    	 nxtSingle.setNegated(false);
     }

     // Only empty values are filled, and they are also marked not complex.
     if (nxtSingle.getValue() == null || nxtSingle.getValue().length() == 0) {
    	 nxtSingle.setComplex( false );
    	 nxtSingle.setValue( getDefaultValue( type ));
     }

     return ( nxtSingle );
	}	// refilldata (NXTSingleValue)


	/**
	 * Same replacement rule as for single values; an empty list gets one default entry, otherwise
	 * each entry is filled.
	 */
	private NXTSetValue refilldata( NXTSetValue value, String type, boolean m_checkClass ) {

     NXTSetValue nxtSet = null;
     nxtSet = value;

     if ( m_checkClass || nxtSet == null ) {
    	 nxtSet = ActionUtils.getDataFactory().createNXTSetValue();
    	 nxtSet.setNegated(false);
     }
     List nxtList = nxtSet.getValues();
     if ( nxtList.size() == 0 )
    	 nxtList.add( refilldata( (NXTSingleValue)null, type, false ) );
     else
      for (Object sv : nxtList) {
    	 // Passing false with a non-null entry returns that same entry, so ignoring the result
    	 // still fills the list in place.
    	 refilldata( (NXTSingleValue)sv, type, false );
      }

     return ( nxtSet );
	}	// refilldata (NXTSetValue)


	private NXTRangeGenerateValue refilldata( NXTRangeGenerateValue value, String type, boolean m_checkClass ) {

     NXTRangeGenerateValue nxtRange = null;
     nxtRange = value;

     if ( m_checkClass || nxtRange == null ) {
    	 nxtRange = ActionUtils.getDataFactory().createNXTRangeGenerateValue();
    	 nxtRange.setNegated(false);
     }
     // The caller's flag is passed on, so a true flag gives fresh min, max and step values, while
     // false fills only the empty parts of existing ones.
     nxtRange.setMin(  refilldata( nxtRange.getMin(),  type, m_checkClass ) );
     nxtRange.setMax(  refilldata( nxtRange.getMax(),  type, m_checkClass ) );
     nxtRange.setStep( refilldata( nxtRange.getStep(), type, m_checkClass ) );
     
     return ( nxtRange );
	}	// refilldata (NXTRangeGenerateValue)


	/**
	 * Works like the generate range but has only min and max, and a new object's negation flag is
	 * not set here.
	 */
	private NXTRangeCheckValue refilldata( NXTRangeCheckValue value,    String type, boolean m_checkClass ) {

     NXTRangeCheckValue nxtRange = null;
     nxtRange = value;

     if ( m_checkClass || nxtRange == null ) {
    	 nxtRange = ActionUtils.getDataFactory().createNXTRangeCheckValue();
     }
     nxtRange.setMin( refilldata( nxtRange.getMin(), type, m_checkClass ) );
     nxtRange.setMax( refilldata( nxtRange.getMax(), type, m_checkClass ) );
     return ( nxtRange );
	}	// refilldata (NXTRangeCheckValue)


	/**
	 * Dispatches by runtime kind; a null value goes to the single value overload, which creates a
	 * new single value, and any other kind is returned unchanged.
	 */
	private NXTValue refilldata( NXTValue value, String type, boolean m_checkClass ) {
     if ( value == null )
    	 return ( refilldata( (NXTSingleValue)value, type, m_checkClass ) );

     if ( value instanceof NXTSingleValue )
    	 return ( refilldata( (NXTSingleValue)value, type, m_checkClass ) );

     if ( value instanceof NXTSetValue )
    	 return ( refilldata( (NXTSetValue)value, type, m_checkClass ) );

     if ( value instanceof NXTRangeGenerateValue ) 
    	 return ( refilldata( (NXTRangeGenerateValue)value, type, m_checkClass ) );

     if ( value instanceof NXTRangeCheckValue ) 
    	 return ( refilldata( (NXTRangeCheckValue)value, type, m_checkClass ) );

     return ( value );
	}	// refilldata (NXTValue)


	private NXTTimerValue refilldata( NXTTimerValue value, String type, boolean m_checkClass ) {
     NXTTimerValue nxtTimer = null;

     nxtTimer = value;
     // A new timer value starts as a not negated greater or equal comparison in milliseconds, then
     // gets a default number below.
     if ( m_checkClass || nxtTimer == null ) {
    	 nxtTimer = ActionUtils.getDataFactory().createNXTTimerValue();
    	 nxtTimer.setComparator( NXTComparator.GREATER_OR_EQUAL_THAN_LITERAL );
    	 nxtTimer.setUnit(NXTTimerUnit.MILLISECOND_LITERAL );
    	 nxtTimer.setNegated(false);
     }

     if ( nxtTimer.getValue() == null || nxtTimer.getValue().length() == 0 )
    	 nxtTimer.setValue( getDefaultValue( type ) );

     return ( nxtTimer );
	}	// refilldata (NXTTimerValue)

	
	/**
	 * Writes each filled value back through its setter, because the overloads may return a new
	 * object; data of any other kind, or null, is left alone.
	 */
	private void refilldata( NXTData data, String type, boolean m_checkClass ) {

     NXTInOutData    inOutData;
     NXTOutputData   outData;
     NXTInputData    inData;
     NXTTimerData    timerData;

     // In/out data is tested first, and in that branch both its input and output values are
     // filled.
     if ( data instanceof NXTInOutData ) {			// Fill input and output values
    	 inOutData = (NXTInOutData)data;
    	 inOutData.setInputValue(  refilldata( inOutData.getInputValue(), type, m_checkClass )  );
    	 inOutData.setOutputValue( refilldata( inOutData.getOutputValue(),type, m_checkClass )  );
     } else if ( data instanceof NXTOutputData ) {		// Does output have a value

    	 outData = (NXTOutputData)data;
    	 outData.setOutputValue( refilldata( outData.getOutputValue(), type, m_checkClass ) );
     } else  if ( data instanceof NXTInputData ) {		// Does input have a value

    	 inData = (NXTInputData)data;
    	 inData.setInputValue( refilldata( inData.getInputValue(), type, m_checkClass ) );
     } else if ( data instanceof NXTTimerData ) {		// Fill timer value

    	 timerData = (NXTTimerData)data;
    	 timerData.setValue( refilldata( timerData.getValue(), type, m_checkClass ) );
     }
	}	// refilldata (NXTData)

	/**
	 * Fills each test case of the suite in turn with the same number of cycles.
	 */
	private void fillModel( NXTTestSuiteBehavior testSuite, int cycles ) {
  	 Iterator testCase = testSuite.getTestCaseBehaviors().iterator();
  	 while ( testCase.hasNext() ) {
   	 fillTestCaseBehavior( (NXTTestCaseBehavior)testCase.next(), cycles );
  	 }
	}	// fillModel(NXTTestSuiteBehavior)

	private void fillTestCaseBehavior( NXTTestCaseBehavior testcase, int cycles ) { 
        
      NXTEquivalenceClass nxtEquiClass;
      BehaviorFactory df = ActionUtils.getActionFactory();
      Iterator actionItr;
      Iterator eqClassIter;
      // A cycles value of 0 adds no classes and keeps existing values, filling only empty ones;
      // any other value replaces them.
      boolean m_checkClass = !(cycles == 0);         // If cycles = 0 existing values are kept
            	
      List classList     = testcase.getEquivalenceClasses();
      for ( int ii = 0; ii < cycles; ii++ ) {
      	// Names come from resources by index: with cycles 3 the classes are named by
      	// DEFAULT_EQ_NAME, NEW_DEFAULT_EQ_NAME, and NEW_DEFAULT_EQ_NAME followed by "_2".
      	nxtEquiClass = df.createNXTEquivalenceClass();		// Create a new equivalence class
// Set name
      	if ( ii == 0 )
      		nxtEquiClass.setName( NXTCore.getString("DEFAULT_EQ_NAME") );
      	else if ( ii == 1 )
      		nxtEquiClass.setName( NXTCore.getString("NEW_DEFAULT_EQ_NAME") );
      	else
      		nxtEquiClass.setName( NXTCore.getString("NEW_DEFAULT_EQ_NAME") + "_" + ii );
      	// The unique id is the loop index, so ids start at 0 on every call.
      	nxtEquiClass.setUniqueId( ii );
      	classList.add( nxtEquiClass );
       }       		// cycles loop

      Object object;
      NXTAction       currentAction;
      actionItr = testcase.getMainBlock().getActions().iterator();

      while ( actionItr.hasNext() ) {
    	  object = actionItr.next();
    	
    	  if (!(object instanceof NXTAction)) continue; 	
    	  currentAction = (NXTAction)object;
    	
    	
    	  if (currentAction instanceof NXTInitializationPoint) {		// Have input values and input/output
    		  NXTInitializationPoint nxtInit = (NXTInitializationPoint)currentAction;
    		  String type = nxtInit.getType(); 
          
        // The iteration covers every class in the list, not only the ones just added, so with a
        // nonzero cycles value earlier classes get fresh values too.
        eqClassIter = classList.iterator();
        while ( eqClassIter.hasNext()) {
         nxtEquiClass = (NXTEquivalenceClass)eqClassIter.next();
         refilldata(nxtInit.getData(nxtEquiClass), type, m_checkClass);
        }
      }

      if (currentAction instanceof NXTVerificationPoint) {		// Just output values
    	  NXTVerificationPoint nxtVerif = (NXTVerificationPoint)currentAction;
    	  String type = nxtVerif.getType(); 
        
        eqClassIter = classList.iterator();
        while ( eqClassIter.hasNext()) {
         nxtEquiClass = (NXTEquivalenceClass)eqClassIter.next();
         refilldata(nxtVerif.getData(nxtEquiClass), type, m_checkClass);
        }
      }

      // Separate if statements, not else-if, so an action of more than one kind is filled once for
      // each.
      if (currentAction instanceof NXTTimerVerificationPoint) {	// Just output values
    	  NXTTimerVerificationPoint nxtTimerVerif = (NXTTimerVerificationPoint)currentAction;

        eqClassIter = classList.iterator();
        while ( eqClassIter.hasNext()) {
         nxtEquiClass = (NXTEquivalenceClass)eqClassIter.next();
         // Timer values get defaults generated for the type "int".
         refilldata(nxtTimerVerif.getData(nxtEquiClass), "int", m_checkClass);
        }
      }

     }
	}	// fillTestCaseBehavior


	public DefaultModelFill( NXTTestSuiteBehavior testSuite, int cycles ) {	
		fillModel( testSuite, cycles );
   }

	public DefaultModelFill( NXTTestSuiteBehavior testSuite ) {	
  	 // Adds one equivalence class per test case and replaces existing values.
  	 fillModel( testSuite, 1 );
	}

	public DefaultModelFill( NXTTestCaseBehavior testcase ) {	
  	 // Fills a single test case as one cycle.
  	 fillTestCaseBehavior( testcase, 1 );
	}

}
