package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.rules.saber.HasUnanticipatedSubclassesReason;
import com.ibm.r2a.internal.rules.saber.HasUncheckedFieldsReason;
import com.ibm.r2a.internal.rules.saber.IEqualsContract;
import com.ibm.r2a.internal.rules.saber.ISaberMatchLink;
import com.ibm.r2a.internal.rules.saber.ImplementsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsIncompatibleMethodReason;
import com.ibm.r2a.internal.rules.saber.InheritsSuspectMethodReason;
import com.ibm.r2a.saber.internal.analysis.SaberAnalysisObserver;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterHelper;
import com.ibm.r2a.saber.internal.analysis.report.reporters.ReporterUtility;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CallGraph;
import com.ibm.r2a.saber.internal.engine.cs.CallSite;
import com.ibm.r2a.saber.internal.engine.cs.FieldReference;
import com.ibm.r2a.saber.internal.engine.cs.JCSClass;
import com.ibm.r2a.saber.internal.engine.cs.JCSClassLoader;
import com.ibm.r2a.saber.internal.engine.cs.JCSField;
import com.ibm.r2a.saber.internal.engine.cs.JCSMethod;
import com.ibm.r2a.saber.internal.engine.cs.jbc.JCSByteCodeTour;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunct;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeFunctSet;
import com.ibm.r2a.saber.internal.engine.cs.types.TypeGetField;
import com.ibm.r2a.saber.internal.engine.cs.types.TypesOrder;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import com.ibm.r2a.saber.internal.engine.roots.RootGeneratorBase;
import com.ibm.r2a.saber.internal.engine.util.ClassUtil;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class EqualsCompareToCheck extends SaberAnalysisObserver {

	/* ************************************************************
	 * 
	 *                  ALL PUBLIC OPTIONS 
	 */

    /** Indicates whether to consider all methods, or just reported methods safe */
    public static boolean reportAllMethods = false;
    
    /** switch to turn on or off checking of trusted classes **/
    public static boolean trust = false; 

    /** 
     * A file of trusted classes.  Format of file: <className>\n<anything>\n
     * The pair of lines repeats for each class. 
     */
    public static String trustFile = "/home/analyst/Saber/analysis/equalsCheck/test.trust";
    
    /** The output file for all saber analysis observer reports */
    public static String outFile = "EqualsAnalysis.out";

    // log written to outFile
    private static JCSLog out;

    /** A main class loader for these analyses.  The default is application */
    public static String loaderName = "Application";

    // the class loader whose classes are analyzed
    JCSClassLoader loader = null;

    // all the special method signatures we need
    public final static String hashCodeSignature = 
        "hashCode()I".intern();
    public final static String equalsSignature = 
        "equals(Ljava.lang.Object;)Z".intern();
    public final static String compareToSignature = 
        "compareTo(Ljava.lang.Object;)I".intern();
    public final static String getClassSignature = 
        "java.lang.Object.getClass()Ljava.lang.Class;".intern();

    // the getClass method
    private static JCSMethod getClassMethod = null;

    // the Object class
    private static JCSClass objectClass = null;

    /**
     * maps all the yet suspect classes or the impossible ones (objectClass) to
     * a set of reasons why they might fail.  The reasons are not yet
     * transitive, but instead depend exclusively on the methods in the
     * particular class.
     */
    private Map suspectClasses = new HashMap();

    /**
     * maps all the yet suspect methods (including the impossible ones,
     * e.g. Object.equals) to a set of reasons why they might fail, including
     * complete transitivity of methods.
     */
    private Map suspectMethods = new HashMap();
   
    /**
     * maps methods to the set of field objects whos values are read and are
     * thus possibly inconsistently considered by the methods.
     */
    private Map checkedFields = new HashMap();

	/** records whether a method calls the getClass method of object */
	private Map callsGetClass = new HashMap();

	/**
	 * For methods with not filtering on getClass, contains the set of
	 * subclasses of declaring class which contain more fields than this class.
	 */
	private Map unanticipatedSubclasses = new HashMap();
    
    //default value for sets
    private static final Set nullSet = Collections.EMPTY_SET;
    
    //the minimum severity of the rules to report
    public static int minSeverity = 1;  
    
    /**
     * Bit flags combined by getReceiverKinds: receiver, argument, and any other source.
     */
    private static final int THIS_PARAMETER = 1;
    private static final int TRUE_PARAMETER = 2;
    private static final int OTHER_TYPE = 4;

    /**
     * The check needs primitive return types tracked as primitives in the bytecode tour, and sets
     * these global switches before any pass runs.
     */
    public EqualsCompareToCheck() {
        JCSByteCodeTour.processPrimitiveReturns = true;
        JCSByteCodeTour.returnTypePrimitiveForPrimitives = false;
    }

    public void visitPostClassLoadersBuild() {
        logAnalysisStart("EqualsCompareTo - First pass");
        initializeAnalysis();
        
        if (JCSLog.isTracing()) {
            JCSLog.out("enter visitPostClassLoadersBuild");
        }

        // Run the suspect checker on all quality classes.
        Iterator i = loader.getClasses();
        while (i.hasNext()) {
            JCSClass jcsc = (JCSClass)i.next();
            
            // Only concrete, non-synthesized classes can declare the methods being checked; Object
            // is pre-seeded in initializeAnalysis.
            if (jcsc.isPrimitive()
                || jcsc.isSynthesized()
                || jcsc.isArray()
                || jcsc.isInterface()
                || (jcsc == objectClass))
                    continue;
            
            if (JCSLog.isTracing()) {
                JCSLog.out("examining class " + jcsc.getLongName());
            }
            
            check(jcsc);
        }
        
        if (JCSLog.isTracing()) {
            JCSLog.out("exit visitPostClassLoadersBuild");
        }

        logAnalysisEnd("EqualsCompareTo - First pass");
    }
    
    public void visitCallGraphAnalysis(CallGraph cg, RootGeneratorBase rgb,
            Properties props, String analysisRoot) {
        logAnalysisStart("EqualsCompareTo - Second pass");
        reportMessages();
        logAnalysisEnd("EqualsCompareTo - Second pass");
    }

    public void visitPreExit() {
        out.close();
    }
    
    private void reportMessages() {
        Set rules = getRulesBySeverity(minSeverity);
        // Exactly one rule must be enabled at or above minSeverity, because its name labels the
        // single match that all findings are put under.
        if(rules.size() != 1) {
            JCSSys.out("EqualsCompareToCheck: incorrect rule specification in rule doc");
            return;
        }
        String reportName = ((IEqualsContract) rules.iterator().next()).getName();
        IMatch equalsMatch = ReporterUtility.createMatch(getAllMatches(), reportName);
        Iterator methodResultsSetEntries = suspectMethods.entrySet().iterator();
        while (methodResultsSetEntries.hasNext()) {
            Map.Entry entry = (Map.Entry)methodResultsSetEntries.next();
            JCSMethod m = (JCSMethod)entry.getKey();
            Set reasonSet = (Set)entry.getValue();
            // Methods with no reasons are skipped, so only suspect methods get a summary and
            // paths.
            if(isInfrastructureDefect(m)) {
                continue;
            }
            if(reasonSet.isEmpty()) {
                continue;
            }
            List paths = findPathsForMethod(m, reportName);
            ISaberMatchLink link = ReporterUtility.addSummary(equalsMatch, m);
            link.getReasons().addAll(reasonSet);
            ReporterUtility.addPaths(link, paths);
        }
        // a match without a suspect method is no finding
        if (!equalsMatch.getMatchLinks().isEmpty())
            ReporterHelper.reportMessage(equalsMatch);
    }

    /**
     * Compute necessary objects outside of any analysis phase, and add the
     * Object methods to the correct datastructures.
     */
    private void initializeAnalysis() {
        out = new JCSLog(outFile);
        loader = JCSClassLoader.getLoader(loaderName);
        
        if (loader == null)
            throw new SaberException(
                    SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, 
                            "EqualsCompareToCheck.0", new Object[] { loaderName }));
        
        getClassMethod = ClassUtil.findMethod(getClassSignature);
        objectClass = getClassMethod.getDeclaringClass();
        
        //add entries for Object class
        suspectClasses.put(objectClass, nullSet);

        JCSMethod objectHashCodeMethod = objectClass.getMethod(hashCodeSignature);
        checkedFields.put(objectHashCodeMethod, nullSet);
        
        JCSMethod objectEqualsMethod = objectClass.getMethod(equalsSignature);
        checkedFields.put(objectEqualsMethod, nullSet);
        // Object.equals is recorded with no reasons, so classes inheriting it are not flagged as
        // having a suspect method.
        suspectMethods.put(objectEqualsMethod, nullSet);
        
        if (trust)
            handleTrustedClasses();
    }

    private void handleTrustedClasses() {
        try {
            BufferedReader in = new BufferedReader(new FileReader(trustFile));
            
            if (JCSLog.isTracing()) {
                JCSLog.out("Trusting classes:");
            }

            // The trust file is read in pairs of lines: a class name followed by one ignored line.
            // An odd final line leaves the second read null.
            String className = in.readLine();
            while (className != null) {
                String garbage = in.readLine();

                if (loader == null)
                    throw new SaberException(
                            SaberValidatorPlugin.getPlugin().getString(MessageConstants.class,
                                    "EqualsCompareToCheck.0", new Object[] { garbage }));

                JCSClass jcsc = ClassUtil.findClass(className, loader);
                
                if (JCSLog.isTracing()) {
                    JCSLog.out("  " + jcsc.getLongName());
                }
                
                // A trusted class is treated as already checked, with no reasons, and its own
                // methods are recorded as reading every instance field and calling getClass.
                suspectClasses.put(jcsc, nullSet);
                Set fields = iteratorToSet(jcsc.getAllInstanceFields());

                JCSMethod m = jcsc.getMethod(hashCodeSignature);
                if (m.getDeclaringClass() == jcsc) {
                    suspectMethods.put(m, nullSet);
                    checkedFields.put(m, fields);
                    this.callsGetClass.put(m, Boolean.TRUE);
                }
                
                m = jcsc.getMethod(equalsSignature);
                if (m.getDeclaringClass() == jcsc) {
                    suspectMethods.put(m, nullSet);
                    checkedFields.put(m, fields);
                    this.callsGetClass.put(m, Boolean.TRUE);
                }
                
                m = jcsc.getMethod(compareToSignature);
                if (m != null && m.getDeclaringClass() == jcsc) {
                    if (JCSLog.isTracing()) {
                        JCSLog.out("    trusting method: " + m.getLongSig());
                    }
                    suspectMethods.put(m, nullSet);
                    checkedFields.put(m, fields);
                    this.callsGetClass.put(m, Boolean.TRUE);
                }
                
                className = in.readLine();
            }
            
            if (JCSLog.isTracing()) {
                JCSLog.out("");
            }

        } catch (IOException e) {
            if (JCSLog.isTracing()) {
                JCSLog.out("Unable to read trusted classes file: " + trustFile);
            }

            if (JCSSys.isTracing()) {
                JCSSys.out(e);
            }

        }
    }

    private void check(JCSClass jcsc) {
        // Classes from other loaders are never analysed; their methods keep no entries, so an
        // inherited method from them is not reported as suspect.
        if (jcsc.getClassLoader() != loader)
            return;         // not from the analyzed loader
        
        
        // Object and trusted classes are pre-seeded with an empty set, so they count as checked
        // and are never analysed.
        if (suspectClasses.get(jcsc) != null)
            return;         // already checked

        
        Set reasons = new HashSet();

        reasons.addAll(checkHashCode(jcsc));
        reasons.addAll(checkEquals(jcsc));
        // compareTo is checked after equals because it reads equals' checkedFields and
        // suspectMethods entries and may add reasons to them.
        reasons.addAll(checkCompareTo(jcsc));

        suspectClasses.put(jcsc, reasons);
    }

	/** 
	 * From java.lang.Object: When overriding the equals method, you should
	 * override hashCode as well.
	 */
    private Set checkHashCode(JCSClass jcsc) {
        JCSMethod hashCodeM = jcsc.getMethod(hashCodeSignature);

        //perform checks if the method is overriden
        if(hashCodeM.getDeclaringClass() == jcsc) {
            // The result is stored in checkedFields for the later compatibility check in
            // checkEquals; hashCode never adds reasons itself.
            getCheckedFields(hashCodeM, false);

            if (reportAllMethods) {
                suspectMethods.put(hashCodeM, nullSet);
            }
        }

        return nullSet;
    }

	/**
	 * From Josh Bloch, in <i>Effective Java</i>:
	 * <br>
	 * <ol>
	 * <li>When a class overrides equals(Object), the set of fields used in the
	 * equals() must be a subset of the fields that affect the observable
	 * state.
	 * <li>When a class overrides equals(Object), it must also override
	 * hashCode.
	 * </ol>
	 */
    private Set checkEquals(JCSClass jcsc) {
        Set reasons = new HashSet();
        JCSMethod equalsM = jcsc.getMethod(equalsSignature);
        // An inherited equals is judged only by whether the declaring class's equals has any
        // reasons, checking that class first if needed.
        if(equalsM.getDeclaringClass() != jcsc) {
            Set inheritedReasons = (Set)suspectMethods.get(equalsM);
            if (inheritedReasons == null) {
                check(equalsM.getDeclaringClass());
                inheritedReasons = (Set)suspectMethods.get(equalsM);
            }
            if(inheritedReasons != null && !inheritedReasons.isEmpty()) { //inherited method is suspect.
                reasons.add(createInheritsSuspectMethodReason(equalsM));
            }
            return reasons;
        }
        //deal with checking the equals
        Set fields = iteratorToSet(jcsc.getAllInstanceFields());
        Set symmetricFields = getCheckedFields(equalsM, true);
        fields.removeAll(symmetricFields);
        Set hashCodeFields = new HashSet();
        if (!fields.isEmpty()) {
            reasons.add(createHasUncheckedFieldReason(fields));
        }

		// Check that the known subclasses that contain fields also check
		// the class of the object
        if (!((Boolean)callsGetClass.remove(equalsM)).booleanValue()) {
            Set subclassesWithExtraFields = getSubclassesWithFields(jcsc);
            if (!subclassesWithExtraFields.isEmpty()) {
                reasons.add(createHasUnanticipatedSubclassesReason(
                																	subclassesWithExtraFields));
                unanticipatedSubclasses.put(equalsM, subclassesWithExtraFields);
            }
        }

        //check the hashCode method
        JCSMethod hashCodeM = jcsc.getMethod(hashCodeSignature);
        if(hashCodeM.getDeclaringClass() != jcsc) {
            reasons.add(createInheritsIncompatibleMethodReason(hashCodeM));
        } else {
            Set equalsFields = (Set) checkedFields.get(equalsM);
            Set hashFields = (Set) checkedFields.get(hashCodeM);
            if(!equalsFields.containsAll(hashFields)) {
                // A copy, so the set stored in checkedFields for hashCodeM stays whole for a
                // subclass's hashCode that calls this one.
                hashCodeFields = new HashSet(hashFields);
                hashCodeFields.removeAll(equalsFields);
                reasons.add(createImplementsIncompatibleMethodReason(hashCodeM, hashCodeFields));
            }
        }

        // check the compareTo method, if present
        JCSMethod compareToM = jcsc.getMethod(compareToSignature);
        if(compareToM != null && compareToM.getDeclaringClass() != jcsc) {
            //inherited implementation of compareTo
            reasons.add(createInheritsIncompatibleMethodReason(compareToM));
        }

        suspectMethods.put(equalsM, reasons);

        return reasons;
    }

    private Set checkCompareTo(JCSClass jcsc) {
        Set fields;
        Set reasons = new HashSet();
        // Reasons that also belong to the equals method are kept apart here, so the compareTo
        // entry stored in suspectMethods holds only compareTo's own reasons, while the class
        // result still gets both.
        Set newReasons = new HashSet();
        JCSMethod compareToM = jcsc.getMethod(compareToSignature);
        // A null method means the class has no compareTo(Object), so there is nothing to check.
        if(compareToM == null) {
            return reasons;
        }
        if(compareToM.getDeclaringClass() != jcsc) {
            Set inheritedReasons = (Set)suspectMethods.get(compareToM);
            if (inheritedReasons == null) {
                check(compareToM.getDeclaringClass());
                inheritedReasons = (Set)suspectMethods.get(compareToM);
            }
            if(inheritedReasons != null && !inheritedReasons.isEmpty()) { //inherited method is suspect.
                reasons.add(createInheritsSuspectMethodReason(compareToM));
            }
            return reasons;
        }
        //deal with checking the comparison method compareTo
        fields = iteratorToSet(jcsc.getAllInstanceFields());
        fields.removeAll(getCheckedFields(compareToM, true));
        if (!fields.isEmpty()) {
            reasons.add(createHasUncheckedFieldReason(fields));
        }

        // Check that the known subclasses that contain fields also check
        // the class of the object
        if (!((Boolean)callsGetClass.remove(compareToM)).booleanValue()) {
            Set subclassesWithExtraFields = getSubclassesWithFields(jcsc);
            if (!subclassesWithExtraFields.isEmpty()) {
                reasons.add(createHasUnanticipatedSubclassesReason(
                								subclassesWithExtraFields));
                unanticipatedSubclasses.put(compareToM, subclassesWithExtraFields);
            }
        }

        JCSMethod equalsM = jcsc.getMethod(equalsSignature);
        if(equalsM.getDeclaringClass() != jcsc) {
            reasons.add(createInheritsIncompatibleMethodReason(equalsM));
        } else {
            Set compareToFields = (Set) checkedFields.get(compareToM);
            Set equalsFields = (Set) checkedFields.get(equalsM);
            if(!compareToFields.containsAll(equalsFields)) {
                fields = new HashSet(equalsFields);
                fields.removeAll(compareToFields);
                reasons.add(createImplementsIncompatibleMethodReason(equalsM, fields));
            }
            if(!equalsFields.containsAll(compareToFields)) {
                fields = new HashSet(compareToFields);
                fields.removeAll(equalsFields);
                ImplementsIncompatibleMethodReason equalsReason = createImplementsIncompatibleMethodReason(compareToM, fields);
                Set totalEqualsReasons = (Set) suspectMethods.get(equalsM);
                totalEqualsReasons.add(equalsReason);
                suspectMethods.put(equalsM, totalEqualsReasons);
                newReasons.add(equalsReason);
            }
        }

        // The set is stored before newReasons is merged in, so only the returned set (which
        // becomes the class's reasons in check) carries the equals-side reasons.
        suspectMethods.put(compareToM, reasons);
        reasons.addAll(newReasons);
        return reasons;
    }

    private Set getCheckedFields(JCSMethod m, boolean symmetric) {
        Set fields = new HashSet();
        Set null_fields = new HashSet();
        JCSClass superclassK = m.getDeclaringClass().getSuperclass();
        JCSMethod superM = superclassK.getMethod(m.getShortSig());

        //add fields from invoked methods
        Iterator callSites = m.getCallSites();
        while (callSites.hasNext()) {
            CallSite cs = (CallSite)callSites.next();
            JCSMethod target = cs.getTargetMethod();
            // A super call to the same signature inherits the superclass's result; the class
            // declaring superM is checked on demand when it has no entry yet, which fills
            // checkedFields for superM. One from another loader is not analysed and, as a trusted
            // class, counts as reading all its instance fields.
            if (cs.isInvokeSpecial() && target == superM) {
                //deal with super classes
                Set superFields = (Set)checkedFields.get(superM);
                if (superFields == null) {
                    check(superM.getDeclaringClass());
                    superFields = (Set)checkedFields.get(superM);
                }
                if (superFields == null)
                    superFields = iteratorToSet(superM.getDeclaringClass().getAllInstanceFields());
                if (symmetric) {
                    // Fields checked by the super call apply to both sides of the comparison, so
                    // they also count as read on the argument.
                    null_fields.addAll(superFields);
                }
                fields.addAll(superFields);
            } else if (target == getClassMethod) {
                callsGetClass.put(m, Boolean.TRUE);
            } else if (!target.isStatic()) {
                /*
                 * try to help with callbacks by adding all calls made on
                 * inputs to equals() and compareTo().
                 */
                Set thisM_fields = getTargetFields(target);
                // Fields that a called instance method returns are credited to whichever side,
                // receiver or argument, the call was made on.
                int tmp = getReceiverKinds(cs.getReceiverTypes());
                if ((tmp & THIS_PARAMETER) != 0) //the target was called on this
                    fields.addAll(thisM_fields);
                if ((tmp & TRUE_PARAMETER) != 0)
                    null_fields.addAll(thisM_fields);
            }
        }
        // Every analysed method ends with a Boolean here, which the unboxing in checkEquals and
        // checkCompareTo relies on.
        if (callsGetClass.get(m) == null)
            callsGetClass.put(m, Boolean.FALSE);

        //add fields from get fields
        Iterator getFields = m.getGetSites();
        while (getFields.hasNext()) {
            FieldReference fr = (FieldReference)getFields.next();
            JCSField f = fr.getField();
            if (f.isStatic())
                continue;

            int receiverKind = getReceiverKinds(fr.getReceiver());
            
            if ((receiverKind & THIS_PARAMETER)!=0) {
                fields.add(f);
            }
            if ((receiverKind & TRUE_PARAMETER)!=0) {
                null_fields.add(f);
            }
            if((receiverKind & OTHER_TYPE) !=0) {
                JCSLog.out("EqualsCompareToCheck: unexpected receiver type in method "+m.getLongSig()+
                           " at get site for field: "+ f.getLongName());
            }
        }

        
        if (symmetric) {
            // For a symmetric method only fields read on both the receiver and the argument count.
            // For example, if this.a, this.b and other.a are read, fields is {a, b}, null_fields
            // is {a}, and the result is {a}.
            if (!fields.equals(null_fields)) {
                // if the symmetric fields used by m are not identical, remove other fields
                // from checked fields
                fields.retainAll(null_fields);
            }
        }

        //remember its results for later
        checkedFields.put(m, fields);

        return fields;
    }

    //given a method, determines fields referenced
    private Set getTargetFields(JCSMethod m) {
        Set fields = new HashSet();
        TypeFunctSet functions = m.getReturnTypeFunctSet();
        Iterator i = functions.iterator();
        while (i.hasNext()) {
            TypeFunct fn = (TypeFunct) i.next();
            if (fn instanceof TypeGetField) {
                TypeGetField gfn = (TypeGetField)fn;
                fields.add(gfn.getReference().getField());
            }
        }
        return fields;
    }

	/**
	 * Returns a bitmap of the kinds of objects given in the type function set.
	 * for which functions in the set are valid.
	 */
    private static int getReceiverKinds(TypeFunctSet tfs) {
        int kind = 0;
        
        Iterator tfsi = tfs.iterator();
        while (tfsi.hasNext()) {
            TypeFunct tf = (TypeFunct)tfsi.next();
            
            // type orders 8 and 9 are the receiver and the parameter, all other known orders are other types
            switch(tf.typeOrder()){
            case 8:
                kind |= THIS_PARAMETER;
                break;
            case 9:
                kind |= TRUE_PARAMETER;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 12:
            case 13:
                kind |= OTHER_TYPE;
                break;
            default:
                JCSLog.out("EqualsCompareToCheck: Unknown type: "+TypesOrder.toName(tf.typeOrder())+" ("+tf.typeOrder()+")");
            break;
           }
        }
        return kind;
    }
    
	/**
	 * Returns the set of interconnected subclasses of the given class which
	 * contain declared non-static fields that are not declared in the given
	 * class.
	 */
    private Set getSubclassesWithFields(JCSClass jcsc) {
        HashSet badSubclasses = new HashSet();
        Iterator iterator = jcsc.getAllSubclasses();
        while (iterator.hasNext()) {
            JCSClass sub = (JCSClass)iterator.next();
            // getAllSubclasses may include the class itself, which must not count as a subclass
            // with extra fields.
            if (jcsc.equals(sub))
                continue;
            // Only fields declared in the subclass count; a subclass that declares none cannot
            // change the comparison.
            Set fields = getInstanceFields(sub);
            if (fields.isEmpty())
                continue;
            badSubclasses.add(sub);
        }
        return badSubclasses;
    }
    

    private Set getInstanceFields (JCSClass jcsc) {
		Set fields = new HashSet();
		Iterator iterator = jcsc.getDeclaredFields();
		while (iterator.hasNext()) {
			JCSField field = (JCSField)iterator.next();
			if (!field.isStatic())
				fields.add(field);
		}
		return fields;
    }

    private List findPathsForMethod(JCSMethod m, String ruleName) {
        Map cgcsSubgraphCallSites = MethodAnalysisBase.getRootSubgraphCallSites();
        Set rootCGCSSet = MethodAnalysisBase.getRootNodes();
        Iterator it;
        Set directSet = (Set)suspectMethods.get(m);
        // Methods without reasons have no paths. Callers only reach here with a non-empty set,
        // since reportMessages skips the empty ones.
        if(directSet.isEmpty()) {
            return null;
        }
        it = rootCGCSSet.iterator();
        Map m2Map = MethodAnalysisBase.getRootMethodToCGCS();
        LinkedList paths = new LinkedList();
        CGCallSite root = null;
        Set callSites = null;
        List l = new LinkedList();
        while(it.hasNext()) {
            root = (CGCallSite)it.next();
            Set paramsSet = (Set) cgcsSubgraphCallSites.get(root);
            Map rootMethods = (Map) m2Map.get(root);
            // A root whose subgraph never reaches m is skipped; the result may then be empty but
            // is not null.
            callSites = (Set) rootMethods.get(m);
            if(callSites == null) {
                if(JCSSys.isTracing()) {
                    JCSSys.out("No call sites for : "+ m.getShortSig() + " were found with root: " + root.getMethod().getShortSig());
                }
                continue;
            }
            Iterator it2 = callSites.iterator();
            CGCallSite cs = null;
            while(it2.hasNext()) {
                cs = (CGCallSite) it2.next();
                List pathSets = generatePaths(root, cs, paramsSet, 1);
                l.addAll(flattenPaths(pathSets, root));
            }
        }
        return l;
    }

	/* ************************************************************
	 * 
	 *                    PRIVATE HELPER METHODS  
	 */

	// converts an iterator to a Set 
    private static Set iteratorToSet(Iterator it) {
        Set result = new HashSet();
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }
    
    private ImplementsIncompatibleMethodReason createImplementsIncompatibleMethodReason(JCSMethod m, Set fields) {
        ImplementsIncompatibleMethodReason ret = ReporterUtility.createImplementsIncompatibleMethodReason();
        ret.setMethodName(m.getName());
        Set realFieldNames = new HashSet();
        Iterator iterator = fields.iterator();
        while(iterator.hasNext()) { 
            JCSField field = (JCSField) iterator.next();
            realFieldNames.add(field.getName());
        }
        ret.getFieldNames().addAll(realFieldNames);
        return ret;
    }
    private InheritsIncompatibleMethodReason createInheritsIncompatibleMethodReason(JCSMethod method) {
        InheritsIncompatibleMethodReason ret = ReporterUtility.createInheritsIncompatibleMethodReason();
        ret.setMethodName(method.getName());
        return ret;
    }

    private HasUnanticipatedSubclassesReason createHasUnanticipatedSubclassesReason(Set subclasses) {
        HasUnanticipatedSubclassesReason ret = ReporterUtility.createHasUnanticipatedSubclassesReason();
        Set fieldNames = new HashSet(subclasses.size());
        Iterator iterator = subclasses.iterator();
        while(iterator.hasNext()) {
            JCSClass field = (JCSClass) iterator.next();
            fieldNames.add(field.getLongName());
        }
        ret.getSubclassNames().addAll(fieldNames);
        return ret;
    }
    private HasUncheckedFieldsReason createHasUncheckedFieldReason(Set fields) {
        HasUncheckedFieldsReason ret = ReporterUtility.createHasUncheckedFieldsReason();
        Set fieldNames = new HashSet(fields.size());
        Iterator iterator = fields.iterator();
        while(iterator.hasNext()) {
            JCSField field = (JCSField) iterator.next();
            fieldNames.add(field.getName());
        }
        ret.getFieldNames().addAll(fieldNames);
        return ret;
    }
    private InheritsSuspectMethodReason createInheritsSuspectMethodReason(JCSMethod method) {
        InheritsSuspectMethodReason ret = ReporterUtility.createInheritsSuspectMethodReason();
        ret.setMethodName(method.getLongSig());
        return ret;
    }

    public void visitUncaughtException(Exception e, AnalysisObserver ec) {
        String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class,
                "EXC_TERM_AO", new Object[]{ec.getId()});
        if (ec.getClass().isAssignableFrom(getClass()))
            ReporterHelper.reportErrors(e instanceof SaberException ? (SaberException)e : new SaberException(e.getMessage(), e), msg);
    }
}
