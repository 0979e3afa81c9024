/*
 * Matches one story pattern with MLSDMSearchModelBasedMatcher, using OCL constraints and an OCL
 * attribute assignment on a model built inside the test. The OCL interpreter and analyzer are
 * registered with the interpreter under "OCL", and "this" is bound to the tower in a notifier
 * scope before matching. The same matcher is used twice. The first match binds the elevator at
 * floor 3 and that floor, and renumbers the floor through the assignment. The second match, after
 * that elevator moves to floor 1, finds nothing. The helpers spo, link and feature add pattern
 * objects, links and model features to their owners.
 */
package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.expressions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.interpreter.searchModel.MLSDMSearchModelBasedInterpreter;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBasedMatcher;
import de.galvirix.mlsdm.interpreter.searchModel.patternMatcher.MLSDMSearchModelBuilder;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.AttributeAssignment;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.variables.NotifierVariablesScope;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
import org.junit.Test;

/**
 * OCL constraints and attribute assignments in a story pattern, through the builder and matcher.
 */
public class MLSDMOCLPatternTest
{
	/**
	 * Short alias for the story pattern factory, which creates patterns, objects, links and
	 * assignments.
	 */
	private static final MlstorypatternsFactory	S	= MlstorypatternsFactory.eINSTANCE;

	private MLStringExpression ocl(String text)
	{
		MLStringExpression expression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
		// The language ID must equal the key "OCL" under which the interpreter and analyzer are
		// registered below.
		expression.setExpressionLanguageID("OCL");
		expression.setExpressionString(text);
		return expression;
	}

	private StoryPatternObject spo(StoryPattern pattern, String name, EClass type)
	{
		StoryPatternObject spo = S.createStoryPatternObject();
		spo.setName(name);
		spo.setType(type);
		// The matcher only considers objects in the pattern's list. After a successful match, the
		// object's name is the scope variable that holds the found object.
		pattern.getStoryPatternObjects().add(spo);
		return spo;
	}

	private void link(StoryPattern pattern, StoryPatternObject source, EReference feature, StoryPatternObject target)
	{
		StoryPatternLink link = S.createStoryPatternLink();
		link.setSource(source);
		link.setTarget(target);
		link.setFeature(feature);
		pattern.getStoryPatternLinks().add(link);
	}

	private EStructuralFeature feature(EClass owner, EStructuralFeature feature, String name, EClassifier type, boolean many)
	{
		feature.setName(name);
		feature.setEType(type);
		// An upper bound of -1 means unbounded, so the feature is list-valued.
		feature.setUpperBound(many ? -1 : 1);
		owner.getEStructuralFeatures().add(feature);
		return feature;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void constraintsAndAssignmentInAPattern() throws Exception
	{
		// a building with floors 1 to 3 and elevators at floors 1 and 3
		EClass building = EcoreFactory.eINSTANCE.createEClass(), floor = EcoreFactory.eINSTANCE.createEClass(),
				elevator = EcoreFactory.eINSTANCE.createEClass();
		building.setName("Building");
		floor.setName("Floor");
		elevator.setName("Elevator");
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.getEClassifiers().addAll(Arrays.asList(building, floor, elevator));
		EReference floors = (EReference) this.feature(building, EcoreFactory.eINSTANCE.createEReference(), "floors", floor, true);
		EReference elevators = (EReference) this.feature(building, EcoreFactory.eINSTANCE.createEReference(), "elevators", elevator, true);
		EAttribute number = (EAttribute) this.feature(floor, EcoreFactory.eINSTANCE.createEAttribute(), "number", EcorePackage.Literals.EINT, false);
		EReference at = (EReference) this.feature(elevator, EcoreFactory.eINSTANCE.createEReference(), "at", floor, false);
		EObject tower = EcoreUtil.create(building);
		List<EObject> floorList = (List<EObject>) tower.eGet(floors), elevatorList = (List<EObject>) tower.eGet(elevators);
		for (int n = 1; n <= 3; n++)
		{
			EObject f = EcoreUtil.create(floor);
			f.eSet(number, n);
			floorList.add(f);
		}
		// The elevators stand at list indices 0 and 2, which are the floors numbered 1 and 3.
		for (int n : Arrays.asList(0, 2))
		{
			EObject e = EcoreUtil.create(elevator);
			e.eSet(at, floorList.get(n));
			elevatorList.add(e);
		}

		MLSDMSearchModelBasedInterpreter interpreter = new MLSDMSearchModelBasedInterpreter(
				Collections.<String, Object> singletonMap(MLSDMSearchModelBasedInterpreter.ENABLE_DOMAIN_MATCHING, false));
		// Constraints and assignments in language "OCL" are evaluated by this interpreter, and the
		// analyzer reports the variable names they read.
		interpreter.getExpressionInterpreterManager().registerInterpreter("OCL", new MLSDMOCLExpressionInterpreter());
		interpreter.getExpressionAnalyzerManager().registerAnalyzer("OCL", new MLSDMOCLExpressionAnalyzer());
		NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression> scope = new NotifierVariablesScope<Activity, ActivityNode, ActivityEdge, StoryPattern, AbstractStoryPatternObject, AbstractStoryPatternLink, EClassifier, EStructuralFeature, MLExpression>(
				interpreter.getNotificationEmitter(), null, Collections.emptyMap());
		// Binding "this" first means the pattern object named this starts bound to the tower, and
		// the search runs from it.
		scope.createVariable("this", building, tower);
		MLSDMSearchModelBasedMatcher matcher = new MLSDMSearchModelBasedMatcher(interpreter, scope, new MLSDMSearchModelBuilder());

		// this -elevators-> e, this -floors-> f [number > 1], { e.at = f }, f.number := number * 10 + 1
		StoryPattern pattern = S.createStoryPattern();
		pattern.setName("upper");
		StoryPatternObject thisSpo = this.spo(pattern, "this", building), e = this.spo(pattern, "e", elevator),
				f = this.spo(pattern, "f", floor);
		this.link(pattern, thisSpo, elevators, e);
		this.link(pattern, thisSpo, floors, f);
		// Unqualified number is read from the candidate floor, so only floors 2 and 3 pass this
		// constraint.
		f.getConstraints().add(this.ocl("number > 1"));
		// This constraint reads both e and f. Elevator 0 stands at floor 1, which fails number >
		// 1, so only elevator 1 with floor 3 satisfies every constraint.
		pattern.getConstraints().add(this.ocl("e.at = f"));
		AttributeAssignment assignment = S.createAttributeAssignment();
		assignment.setFeature(number);
		// The expression is evaluated on the matched floor: 3 * 10 + 1 = 31, which is then written
		// to number.
		assignment.setAssignmentExpression(this.ocl("number * 10 + 1"));
		f.getAttributeAssignments().add(assignment);

		assertTrue(matcher.match(pattern));
		// elevatorList index 1 is the elevator at floor 3.
		assertSame(elevatorList.get(1), scope.getVariable("e").getValue());
		assertSame(floorList.get(2), scope.getVariable("f").getValue());
		assertEquals(31, floorList.get(2).eGet(number));

		// with both elevators at floor 1 the constraints leave no match
		elevatorList.get(1).eSet(at, floorList.get(0));
		assertFalse(matcher.match(pattern));
	}
}
