/*
 * Builds, when the class loads, a dynamic Ecore metamodel of buildings, floors, rooms, elevators
 * and map entries, plus helpers that assemble story patterns and make a search-model matcher with
 * a "T" expression interpreter. Static fields are set up in textual order: first the classes, then
 * the references, each added to its owner as it is made, then two bare attributes. Only then does
 * the static block put the classes into a package, link the opposites and name and type the
 * attributes. createMatcher replaces matcher, and bind, value and the T functions all act on that
 * latest matcher.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A small dynamic metamodel, story pattern builders and a matcher made as the interpreter makes
 * it. Expressions are in the test-only language "T": an expression's text names a function of
 * (self, matcher) that the test registers in {@link #functions}.
 */
public abstract class MatcherFixture
{
	protected static final MlstorypatternsFactory							S			= MlstorypatternsFactory.eINSTANCE;

	/**
	 * Made without a package; the static block adds them to one.
	 */
	protected static final EClass											BUILDING	= eClass("Building"), FLOOR = eClass("Floor"),
			ROOM = eClass("Room"), ELEVATOR = eClass("Elevator"), ENTRY = eClass("FloorEntry");

	// Building.floors <-> Floor.building; Elevator.serves <-> Floor.servedBy (many to many)
	protected static final EReference										FLOORS		= reference(BUILDING, "floors", FLOOR, true, true),
			ELEVATORS = reference(BUILDING, "elevators", ELEVATOR, true, true), ROOMS = reference(FLOOR, "rooms", ROOM, true, true),
			AT = reference(ELEVATOR, "at", FLOOR, false, false), SERVES = reference(ELEVATOR, "serves", FLOOR, true, false),
			SERVED_BY = reference(FLOOR, "servedBy", ELEVATOR, true, false), OF = reference(FLOOR, "building", BUILDING, false, false),
			VALUE = reference(ENTRY, "value", FLOOR, false, false), MAP = reference(BUILDING, "map", ENTRY, true, true);

	/**
	 * Made bare here; attribute gives each its name, type and owner in the static block.
	 */
	protected static final EAttribute										NUMBER		= EcoreFactory.eINSTANCE.createEAttribute(),
			KEY = EcoreFactory.eINSTANCE.createEAttribute();

	/**
	 * Runs after all static fields above, since it comes after them in the text.
	 */
	static
	{
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName("t");
		ePackage.setNsURI("t");
		ePackage.getEClassifiers().addAll(List.of(BUILDING, FLOOR, ROOM, ELEVATOR, ENTRY));
		// In EMF, a class with instance class java.util.Map$Entry and features key and value makes
		// the many-valued containment reference map hold an EMap, which is why the tests cast
		// eGet(MAP) to EMap.
		ENTRY.setInstanceClassName("java.util.Map$Entry");
		// Opposites are set in both directions so that updating one end keeps the other in step;
		// at, rooms and map have none.
		FLOORS.setEOpposite(OF);
		OF.setEOpposite(FLOORS);
		SERVES.setEOpposite(SERVED_BY);
		SERVED_BY.setEOpposite(SERVES);
		// number is an EInt, so a floor whose number was never set reads 0.
		attribute(FLOOR, NUMBER, "number", EcorePackage.Literals.EINT);
		attribute(ENTRY, KEY, "key", EcorePackage.Literals.ESTRING);
	}

	/**
	 * Keyed by expression text; an unregistered name makes the T interpreter call apply on null
	 * and throw NullPointerException.
	 */
	protected final Map<String, BiFunction<Object, MLSDMSearchModelBasedMatcher, Object>>	functions	= new HashMap<String, BiFunction<Object, MLSDMSearchModelBasedMatcher, Object>>();

	/**
	 * Holds the latest matcher; bind and value throw NullPointerException if createMatcher has not
	 * been called yet.
	 */
	protected MLSDMSearchModelBasedMatcher									matcher;

	/**
	 * A new interpreter and matcher with an empty scope; with a metadata index (a reference adapter)
	 * on the root if it is not null.
	 */
	protected MLSDMSearchModelBasedMatcher createMatcher(Map<String, Object> parameters, Notifier adapterRoot)
	{
		MLSDMSearchModelBasedInterpreter interpreter = new MLSDMSearchModelBasedInterpreter(parameters);
		// The lambda reads this.matcher when it is evaluated, not when it is registered, so
		// functions see the current matcher.
		interpreter.getExpressionInterpreterManager().registerInterpreter("T",
				(expression, type, self, scope) -> this.functions.get(((MLStringExpression) expression).getExpressionString()).apply(self, this.matcher));
		if (adapterRoot != null)
		{
			// Only with a root does the interpreter get a reference adapter, which the tests use
			// to follow at backwards, though at has no eOpposite.
			interpreter.setReferenceAdapter(new MLSDMMetadataIndex(adapterRoot));
		}
		// A new scope with no variables, so nothing bound earlier carries over from a previous
		// matcher.
		this.matcher = interpreter.createMatcher(new NotifierVariablesScope<>(interpreter.getNotificationEmitter(), null, Collections.emptyMap()));
		return this.matcher;
	}

	protected void bind(String name, EClassifier type, Object value)
	{
		// type may be null, as one caller passes.
		this.matcher.getVariablesScope().createVariable(name, type, value);
	}

	protected Object value(String name)
	{
		Variable<EClassifier> variable = this.matcher.getVariable(name);
		// Returns null both when the name is unbound and when it is bound to null.
		return variable == null ? null : variable.getValue();
	}

	protected static StoryPatternObject spo(StoryPattern pattern, String name, EClassifier type)
	{
		StoryPatternObject spo = S.createStoryPatternObject();
		spo.setName(name);
		spo.setType(type);
		// Objects are appended in call order, which callers rely on when they index
		// getStoryPatternObjects.
		pattern.getStoryPatternObjects().add(spo);
		return spo;
	}

	protected static StoryPatternLink link(StoryPattern pattern, AbstractStoryPatternObject source, EStructuralFeature feature,
			AbstractStoryPatternObject target)
	{
		StoryPatternLink link = S.createStoryPatternLink();
		link.setFeature(feature);
		// Sets only the feature; source, target and adding to the pattern are left to add.
		return add(pattern, link, source, target);
	}

	protected static <L extends AbstractStoryPatternLink> L add(StoryPattern pattern, L link, AbstractStoryPatternObject source,
			AbstractStoryPatternObject target)
	{
		// Returns the link with its own type so callers can set kind-specific properties such as
		// valueTarget or expression.
		link.setSource(source);
		link.setTarget(target);
		pattern.getStoryPatternLinks().add(link);
		return link;
	}

	protected static MLStringExpression expression(String text)
	{
		MLStringExpression expression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
		// Language T routes evaluation to the functions map.
		expression.setExpressionLanguageID("T");
		expression.setExpressionString(text);
		return expression;
	}

	protected static EObject create(EClass eClass)
	{
		return EcoreUtil.create(eClass);
	}

	@SuppressWarnings("unchecked")
	protected static List<Object> list(EObject object, EStructuralFeature feature)
	{
		// For a many-valued feature eGet returns the live list, so adding to it changes the model.
		return (List<Object>) object.eGet(feature);
	}

	private static EClass eClass(String name)
	{
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		return eClass;
	}

	private static EReference reference(EClass owner, String name, EClass type, boolean many, boolean containment)
	{
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		// -1 is unbounded multiplicity, which makes the reference many-valued; 1 makes it
		// single-valued.
		reference.setUpperBound(many ? -1 : 1);
		reference.setContainment(containment);
		// The reference is added to its owner at once, before the static block runs.
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	private static void attribute(EClass owner, EAttribute attribute, String name, EClassifier type)
	{
		// Fills in an attribute that was created bare in the field declarations.
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
	}
}
