/*
 * Tests the control-flow rules of the activity interpreter. Each test builds a small activity in
 * memory, with OCL string expressions and, where needed, its own Ecore metamodel and model, then
 * runs it through MLSDMInterpreterLauncher. The tests check the returned output parameters, the
 * changed model objects, the trace the launcher printed and the messages of SDMExceptions. The run
 * helper stores that printed trace in the trace field, and count and the trace assertions read it
 * afterwards, so they only see the most recent run. The remaining static helpers create
 * parameters, nodes, edges, story patterns and call actions and attach them to their containers.
 */
package de.galvirix.mlsdm.interpreter.searchModel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galvirix.expressions.interpreter.core.variables.Variable;
import de.galvirix.mlcallactions.CallActionExpression;
import de.galvirix.mlcallactions.CallActionParameter;
import de.galvirix.mlcallactions.MlcallactionsFactory;
import de.galvirix.mlcore.MLNamedElement;
import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlexpressions.MLStringExpression;
import de.galvirix.mlexpressions.MlexpressionsFactory;
import de.galvirix.mlsdm.Activity;
import de.galvirix.mlsdm.ActivityCallAction;
import de.galvirix.mlsdm.ActivityEdge;
import de.galvirix.mlsdm.ActivityEdgeGuardEnum;
import de.galvirix.mlsdm.ActivityFinalNode;
import de.galvirix.mlsdm.ActivityNode;
import de.galvirix.mlsdm.ActivityNodeContainer;
import de.galvirix.mlsdm.ActivityParameter;
import de.galvirix.mlsdm.ActivityParameterDirectionEnum;
import de.galvirix.mlsdm.ExpressionActivityNode;
import de.galvirix.mlsdm.MlsdmFactory;
import de.galvirix.mlsdm.OutputParameterValue;
import de.galvirix.mlsdm.StoryNode;
import de.galvirix.mlsdm.StoryNodeSemanticsEnum;
import de.galvirix.mlsdm.StructuredNode;
import de.galvirix.mlsdm.interpreter.debug.MLSDMInterpreterLauncher;
import de.galvirix.mlstorypatterns.AttributeAssignment;
import de.galvirix.mlstorypatterns.MatchTypeEnum;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;
import de.galvirix.mlstorypatterns.StoryPatternLink;
import de.galvirix.mlstorypatterns.StoryPatternObject;
import de.galvirix.sdm.interpreter.core.SDMException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

/**
 * The control-flow rules of the activity interpreter, run through the launcher on activities built
 * here, with OCL expressions.
 */
public class ActivityInterpreterTest
{
	private static final MlsdmFactory				SDM		= MlsdmFactory.eINSTANCE;

	private static final EClassifier				INT		= EcorePackage.Literals.EINT;

	private static final ActivityParameterDirectionEnum	IN		= ActivityParameterDirectionEnum.IN;

	private static final ActivityParameterDirectionEnum	OUT		= ActivityParameterDirectionEnum.OUT;

	private static final ActivityEdgeGuardEnum		NONE	= ActivityEdgeGuardEnum.NONE;

	// the trace the launcher prints
	private String									trace;

	/**
	 * Three guarded edges leave the decision: x > 10, then x > 2, then ELSE. The start edge
	 * carries the assertion x >= 0.
	 */
	@Test
	public void decisionTakesTheFirstTrueGuardElseTheElseEdge() throws SDMException
	{
		Activity activity = SDM.createActivity();
		ActivityParameter r = param(activity, "r", EcorePackage.Literals.ESTRING, OUT);
		param(activity, "x", INT, IN);
		ActivityNode decision = node(activity, SDM.createDecisionMergeNode(), null);
		ActivityEdge start = edge(activity, node(activity, SDM.createInitialNode(), null), decision, NONE, null);
		start.getAssertionExpressions().add(ocl("x >= 0"));
		edge(activity, decision, finalNode(activity, r, "'big'"), ActivityEdgeGuardEnum.BOOLEAN, "x > 10");
		edge(activity, decision, finalNode(activity, r, "'medium'"), ActivityEdgeGuardEnum.BOOLEAN, "x > 2");
		ActivityEdge otherwise = edge(activity, decision, finalNode(activity, r, "'small'"), ActivityEdgeGuardEnum.ELSE, null);

		// With x = 20 both Boolean guards hold, and the expected "big" shows that the first guard
		// that holds wins. With x = 5 only x > 2 holds, and with x = 1 neither holds, so the ELSE
		// edge is taken.
		assertEquals("big", this.run(activity, var("x", 20)).get("r").getValue());
		assertEquals("medium", this.run(activity, var("x", 5)).get("r").getValue());
		assertEquals("small", this.run(activity, var("x", 1)).get("r").getValue());
		// The value -1 breaks the start edge's assertion before the decision is reached. The
		// message names the edge by the types of its source and target nodes.
		this.fails(activity, "An assertion of the edge from InitialNode to DecisionMergeNode does not hold", var("x", -1));

		// Turning the ELSE edge into a Boolean guard that is always false means x = 1 satisfies
		// none of the three guards.
		otherwise.setGuardType(ActivityEdgeGuardEnum.BOOLEAN);
		otherwise.setGuardExpression(ocl("false"));
		this.fails(activity, "No guard holds at DecisionMergeNode", var("x", 1));
		// The guard "x" evaluates to the integer 1, and the message must quote that value.
		otherwise.setGuardExpression(ocl("x"));
		this.fails(activity, "is not a Boolean: 1", var("x", 1));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void forEachRunsItsBodyPerFreshMatchThenTakesEnd() throws SDMException
	{
		// Builds the metamodel Building -floors-> Floor, where floors is a many-valued containment
		// and Floor has an int number. The model is one building with floors numbered 1, 2 and 3.
		EcoreFactory ecore = EcoreFactory.eINSTANCE;
		EClass building = ecore.createEClass(), floor = ecore.createEClass();
		building.setName("Building");
		floor.setName("Floor");
		EAttribute number = ecore.createEAttribute();
		number.setName("number");
		number.setEType(INT);
		floor.getEStructuralFeatures().add(number);
		EReference floors = ecore.createEReference();
		floors.setName("floors");
		floors.setEType(floor);
		floors.setUpperBound(-1);
		floors.setContainment(true);
		building.getEStructuralFeatures().add(floors);
		ecore.createEPackage().getEClassifiers().addAll(Arrays.asList(building, floor));
		EObject model = EcoreUtil.create(building);
		for (int i = 1; i <= 3; i++)
		{
			EObject f = EcoreUtil.create(floor);
			f.eSet(number, i);
			((List<EObject>) model.eGet(floors)).add(f);
		}

		// for each floor f: f.number := f.number * 10, then pass the body node; at the end, find a
		// floor above 25
		Activity activity = SDM.createActivity();
		ActivityParameter r = param(activity, "r", INT, OUT);
		StoryNode each = story(activity, "each", StoryNodeSemanticsEnum.FOR_EACH_FRESH_MATCH);
		StoryPatternObject f = spo(each, "f", floor, building, floors);
		// Every match of f multiplies that floor's number by 10 as part of the for-each.
		AttributeAssignment assignment = MlstorypatternsFactory.eINSTANCE.createAttributeAssignment();
		assignment.setFeature(number);
		assignment.setAssignmentExpression(ocl("self.number * 10"));
		f.getAttributeAssignments().add(assignment);
		ActivityNode body = expressionNode(activity, "body", ocl("f.number"));
		StoryNode find = story(activity, "find", StoryNodeSemanticsEnum.SINGLE_MATCH);
		StoryPatternObject g = spo(find, "g", floor, building, floors);
		g.getConstraints().add(ocl("self.number > 25"));
		// The FOR_EACH edge leads to the body, the body loops back to the story node, and END
		// leads to find. Find then takes SUCCESS or FAILURE.
		edge(activity, node(activity, SDM.createInitialNode(), null), each, NONE, null);
		edge(activity, each, body, ActivityEdgeGuardEnum.FOR_EACH, null);
		edge(activity, body, each, NONE, null);
		edge(activity, each, find, ActivityEdgeGuardEnum.END, null);
		edge(activity, find, finalNode(activity, r, "g.number"), ActivityEdgeGuardEnum.SUCCESS, null);
		edge(activity, find, finalNode(activity, r, "-1"), ActivityEdgeGuardEnum.FAILURE, null);

		// The variable named "this" binds the pattern object "this" created by spo. After the loop
		// the floors are 10, 20 and 30, so only 30 passes self.number > 25.
		assertEquals(30, this.run(activity, new Variable<EClassifier>("this", building, model)).get("r").getValue());
		// The body runs once per floor, which is 3 times.
		assertEquals(3, this.count("node ExpressionActivityNode body"));
		// Find must appear in the trace after the last body visit, so END is taken only after the
		// loop is done.
		assertTrue(this.trace.indexOf("node StoryNode find") > this.trace.lastIndexOf("node ExpressionActivityNode body"));

		// a second run (100, 200, 300) finds no floor above 1000 and takes FAILURE
		g.getConstraints().set(0, ocl("self.number > 1000"));
		// The same model is reused, so the numbers are scaled from 10, 20 and 30 a second time.
		assertEquals(-1, this.run(activity, new Variable<EClassifier>("this", building, model)).get("r").getValue());
	}

	@Test
	public void forEachWithAnOptionalObjectVisitsEachMatchOnceWithTheObjectWhereItHasOne() throws SDMException
	{
		// All 4 members start with an empty note and each gets "+". Only the two books bound to
		// fav (Emma and Dune) get a "*". The 4 body visits show that members without a favourite
		// are still matched.
		EObject library = this.runOnLibrary("self.note + '+'", "self.title + '*'");
		assertEquals(Arrays.asList("+", "+", "+", "+"), attributes(library, "members", "note"));
		assertEquals(Arrays.asList("Emma*", "Dune*"), attributes(library, "books", "title"));
		assertEquals(4, this.count("node ExpressionActivityNode body"));
	}

	@Test
	public void anOptionalObjectWithoutCandidateIsUndefinedInExpressions() throws SDMException
	{
		// No title assignment is passed here. Members 3 and 4 have no favourite, so fav is
		// undefined for them and their note becomes 'none'.
		EObject library = this.runOnLibrary("if fav.oclIsUndefined() then 'none' else fav.title endif", null);
		assertEquals(Arrays.asList("Emma", "Dune", "none", "none"), attributes(library, "members", "note"));
	}

	/**
	 * A for-each over this -members-> m -favorite-> fav -author-> author, fav and author optional,
	 * then a single match of Bob, with m -borrowed-> fav too (Bob borrowed Dune); with plain and with
	 * OPTIONAL links, and once with Austen the only author (as cheap from the domain as through the
	 * link): each member once, fav and author bound only where the links reach them.
	 */
	@Test
	public void optionalObjectsAreBoundOnlyWhereTheLinksReachThem() throws SDMException
	{
		EcoreFactory ecore = EcoreFactory.eINSTANCE;
		// Builds a library with members, books and writers, all held by containment. A member has
		// single-valued favorite and borrowed references, and a book has a single-valued author
		// reference.
		EClass library = ecore.createEClass(), member = ecore.createEClass(), book = ecore.createEClass(), writer = ecore.createEClass();
		EAttribute name = attribute(member, "name"), note = attribute(member, "note"), title = attribute(book, "title");
		EAttribute writerName = attribute(writer, "name");
		EReference members = reference(library, "members", member, true), books = reference(library, "books", book, true),
				authors = reference(library, "authors", writer, true), favorite = reference(member, "favorite", book, false),
				wrote = reference(book, "author", writer, false), borrowed = reference(member, "borrowed", book, false);
		ecore.createEPackage().getEClassifiers().addAll(Arrays.asList(library, member, book, writer));
		// Every combination of link match type and author set gets a fresh model and activity,
		// because the assignments append to the notes.
		for (MatchTypeEnum linkType : MatchTypeEnum.values())
		{
			for (boolean onlyAusten : new boolean[] { false, true })
			{
				EObject model = EcoreUtil.create(library);
				List<EObject> writers = new ArrayList<EObject>(), titles = new ArrayList<EObject>();
				for (String text : new String[] { "Herbert", "Austen", "Gibson" })
				{
					writers.add(add(model, authors, writerName, text));
				}
				// by[i] is the index of the writer of book i, and likes[i] is the index of member
				// i's favourite book; -1 means none. So Dune is by Herbert, Emma by Austen,
				// Ulysses by nobody and Neuromancer by Gibson. Ann likes Emma, Bob likes nothing,
				// Cid likes Neuromancer and Dee likes Ulysses.
				int[] by = { 0, 1, -1, 2 }, likes = { 1, -1, 3, 2 };
				String[] bookTitles = { "Dune", "Emma", "Ulysses", "Neuromancer" }, names = { "Ann", "Bob", "Cid", "Dee" };
				for (int i = 0; i < 4; i++)
				{
					titles.add(add(model, books, title, bookTitles[i]));
					titles.get(i).eSet(wrote, by[i] < 0 ? null : writers.get(by[i]));
				}
				for (int i = 0; i < 4; i++)
				{
					EObject m = add(model, members, name, names[i]);
					m.eSet(note, "");
					m.eSet(favorite, likes[i] < 0 ? null : titles.get(likes[i]));
					// Only Bob (i == 1) borrowed a book, and that book is Dune.
					m.eSet(borrowed, i == 1 ? titles.get(0) : null);
				}
				if (onlyAusten)
				{
					// EcoreUtil.delete removes Herbert and Gibson from the library and clears the
					// references to them inside the same root. This leaves Dune and Neuromancer
					// without an author.
					EcoreUtil.delete(writers.get(0));
					EcoreUtil.delete(writers.get(2));
				}

				Activity activity = SDM.createActivity();
				StoryNode each = story(activity, "each", StoryNodeSemanticsEnum.FOR_EACH_FRESH_MATCH), bob = story(activity, "bob",
						StoryNodeSemanticsEnum.SINGLE_MATCH);
				// Both story nodes get the same m -favorite-> fav -author-> author pattern. spo
				// runs first in each pass because it clears the pattern.
				for (StoryNode node : new StoryNode[] { each, bob })
				{
					StoryPatternObject m = spo(node, "m", member, library, members);
					StoryPatternObject fav = optional(node, "fav", book, m, favorite, linkType);
					optional(node, "author", writer, fav, wrote, linkType);
					// Each match appends "title/name;" to the member's note, with '-' for an
					// unbound fav or author. Bob's note therefore gets one entry from the for-each
					// and one from the bob node.
					assign(m, note, "self.note + (if fav.oclIsUndefined() then '-' else fav.title endif) + '/'"
							+ " + (if author.oclIsUndefined() then '-' else author.name endif) + ';'");
					if (node == bob)
					{
						// The bob node restricts m to Bob and also requires m -borrowed-> fav.
						m.getConstraints().add(ocl("self.name = 'Bob'"));
						link(node, m, fav, borrowed, linkType);
					}
				}
				ActivityNode body = expressionNode(activity, "body", ocl("true")), end = node(activity, SDM.createActivityFinalNode(), null);
				edge(activity, node(activity, SDM.createInitialNode(), null), each, NONE, null);
				edge(activity, each, body, ActivityEdgeGuardEnum.FOR_EACH, null);
				edge(activity, body, each, NONE, null);
				edge(activity, each, bob, ActivityEdgeGuardEnum.END, null);
				edge(activity, bob, end, ActivityEdgeGuardEnum.SUCCESS, null);

				this.run(activity, new Variable<EClassifier>("this", library, model));
				// In the bob node, Bob's favourite is null. The test expects that with DEFAULT
				// links, fav stays unbound, because its favorite link cannot be satisfied. With
				// any other link type, fav binds to Dune through borrowed alone, and its author is
				// Herbert unless Herbert was deleted.
				String dune = linkType == MatchTypeEnum.DEFAULT ? "-/-;" : onlyAusten ? "Dune/-;" : "Dune/Herbert;";
				assertEquals(linkType + " " + onlyAusten, Arrays.asList("Emma/Austen;", "-/-;" + dune, onlyAusten ? "Neuromancer/-;"
						: "Neuromancer/Gibson;", "Ulysses/-;"), attributes(model, "members", "note"));
			}
		}
	}

	/**
	 * Adds name:type, optional, and source -feature-> name (of the link type) to the node's pattern.
	 */
	private static StoryPatternObject optional(StoryNode node, String name, EClass type, StoryPatternObject source, EReference feature,
			MatchTypeEnum linkType)
	{
		StoryPatternObject object = MlstorypatternsFactory.eINSTANCE.createStoryPatternObject();
		object.setName(name);
		object.setType(type);
		object.setMatchType(MatchTypeEnum.OPTIONAL);
		node.getStoryPattern().getStoryPatternObjects().add(object);
		link(node, source, object, feature, linkType);
		return object;
	}

	/**
	 * Adds one link of the given match type from source to target to the node's pattern.
	 */
	private static void link(StoryNode node, StoryPatternObject source, StoryPatternObject target, EReference feature, MatchTypeEnum type)
	{
		StoryPatternLink link = MlstorypatternsFactory.eINSTANCE.createStoryPatternLink();
		link.setSource(source);
		link.setTarget(target);
		link.setFeature(feature);
		link.setMatchType(type);
		node.getStoryPattern().getStoryPatternLinks().add(link);
	}

	/**
	 * Creates an object of the reference's target type, sets its string attribute, appends it to
	 * the owner's list and returns it.
	 */
	@SuppressWarnings("unchecked")
	private static EObject add(EObject owner, EReference list, EAttribute attribute, String value)
	{
		EObject object = EcoreUtil.create(list.getEReferenceType());
		object.eSet(attribute, value);
		((List<EObject>) owner.eGet(list)).add(object);
		return object;
	}

	/**
	 * Runs, on a library of 4 members (the first 2 with a favourite book), a for-each over
	 * this -members-> fm -favorite-> fav, fav optional, with the assignments to fm.note and
	 * fav.title (if not null); returns the library.
	 */
	@SuppressWarnings("unchecked")
	private EObject runOnLibrary(String note, String title) throws SDMException
	{
		EcoreFactory ecore = EcoreFactory.eINSTANCE;
		EClass library = ecore.createEClass(), member = ecore.createEClass(), book = ecore.createEClass();
		library.setName("Library");
		member.setName("Member");
		book.setName("Book");
		EAttribute noteAttribute = attribute(member, "note"), titleAttribute = attribute(book, "title");
		EReference members = reference(library, "members", member, true), books = reference(library, "books", book, true),
				favorite = reference(member, "favorite", book, false);
		ecore.createEPackage().getEClassifiers().addAll(Arrays.asList(library, member, book));
		EObject model = EcoreUtil.create(library);
		List<EObject> memberList = (List<EObject>) model.eGet(members), bookList = (List<EObject>) model.eGet(books);
		for (int i = 0; i < 4; i++)
		{
			EObject m = EcoreUtil.create(member);
			m.eSet(noteAttribute, "");
			memberList.add(m);
		}
		// Before each book is added, bookList.size() is 0 and then 1. So member 0 gets Emma as
		// favourite, member 1 gets Dune, and members 2 and 3 keep none.
		for (String name : Arrays.asList("Emma", "Dune"))
		{
			EObject b = EcoreUtil.create(book);
			b.eSet(titleAttribute, name);
			memberList.get(bookList.size()).eSet(favorite, b);
			bookList.add(b);
		}

		Activity activity = SDM.createActivity();
		StoryNode each = story(activity, "each", StoryNodeSemanticsEnum.FOR_EACH_FRESH_MATCH);
		StoryPatternObject fm = spo(each, "fm", member, library, members);
		StoryPatternObject fav = MlstorypatternsFactory.eINSTANCE.createStoryPatternObject();
		fav.setName("fav");
		fav.setType(book);
		fav.setMatchType(MatchTypeEnum.OPTIONAL);
		StoryPatternLink link = MlstorypatternsFactory.eINSTANCE.createStoryPatternLink();
		link.setSource(fm);
		link.setTarget(fav);
		link.setFeature(favorite);
		// The fav link keeps the default match type, because no match type is set on it.
		each.getStoryPattern().getStoryPatternObjects().add(fav);
		each.getStoryPattern().getStoryPatternLinks().add(link);
		assign(fm, noteAttribute, note);
		// A null title leaves fav without an assignment.
		if (title != null)
		{
			assign(fav, titleAttribute, title);
		}
		ActivityNode body = expressionNode(activity, "body", ocl("true"));
		edge(activity, node(activity, SDM.createInitialNode(), null), each, NONE, null);
		edge(activity, each, body, ActivityEdgeGuardEnum.FOR_EACH, null);
		edge(activity, body, each, NONE, null);
		edge(activity, each, node(activity, SDM.createActivityFinalNode(), null), ActivityEdgeGuardEnum.END, null);

		this.run(activity, new Variable<EClassifier>("this", library, model));
		return model;
	}

	private static EAttribute attribute(EClass owner, String name)
	{
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(EcorePackage.Literals.ESTRING);
		owner.getEStructuralFeatures().add(attribute);
		return attribute;
	}

	/**
	 * Containment references are created unbounded (-1) and the others single-valued (1). This
	 * lets the tests call eSet with a single object or null on favorite, author and borrowed.
	 */
	private static EReference reference(EClass owner, String name, EClass type, boolean containment)
	{
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setUpperBound(containment ? -1 : 1);
		reference.setContainment(containment);
		owner.getEStructuralFeatures().add(reference);
		return reference;
	}

	private static void assign(StoryPatternObject spo, EAttribute feature, String value)
	{
		AttributeAssignment assignment = MlstorypatternsFactory.eINSTANCE.createAttributeAssignment();
		assignment.setFeature(feature);
		assignment.setAssignmentExpression(ocl(value));
		spo.getAttributeAssignments().add(assignment);
	}

	/**
	 * Reads the named attribute of each object in the owner's named reference list, in list order.
	 * This lets the assertions compare notes and titles by position.
	 */
	@SuppressWarnings("unchecked")
	private static List<Object> attributes(EObject owner, String reference, String name)
	{
		List<Object> values = new ArrayList<Object>();
		for (EObject object : (List<EObject>) owner.eGet(owner.eClass().getEStructuralFeature(reference)))
		{
			values.add(object.eGet(object.eClass().getEStructuralFeature(name)));
		}
		return values;
	}

	@Test
	public void finalNodeSetsOutParametersFromValuesEvaluatedBeforeAnyIsSet() throws SDMException
	{
		Activity activity = SDM.createActivity();
		activity.setName("outputs");
		param(activity, "a", INT, IN);
		ActivityParameter n = param(activity, "n", INT, ActivityParameterDirectionEnum.INOUT), m = param(activity, "m", INT, OUT);
		// Here n is INOUT 5 and a is 1, so n := n + a gives 6. m := n * 2 gives 10, not 12, which
		// proves m was evaluated with the old value of n.
		ActivityFinalNode end = finalNode(activity, n, "n + a");
		output(end, m, "n * 2");
		edge(activity, node(activity, SDM.createInitialNode(), null), end, NONE, null);

		Map<String, Variable<EClassifier>> out = this.run(activity, var("a", 1), var("n", 5));
		// The result holds only the OUT and INOUT parameters n and m, in that order; the IN
		// parameter a is not included.
		assertEquals(Arrays.asList("n", "m"), new ArrayList<String>(out.keySet()));
		assertEquals(6, out.get("n").getValue());
		assertEquals(10, out.get("m").getValue());
		// Without a value passed for the INOUT n, the final node has nothing to compute n + a
		// from.
		this.fails(activity, "No value for parameter n of activity outputs", var("a", 1));
	}

	@Test
	public void callActionRunsTheSubActivityAndYieldsOrImportsItsOutputs() throws SDMException
	{
		// twice(x) = (y: 2x, z: x+1)
		Activity twice = SDM.createActivity();
		twice.setName("twice");
		param(twice, "x", INT, IN);
		ActivityParameter y = param(twice, "y", INT, OUT), z = param(twice, "z", INT, OUT);
		ActivityFinalNode twiceEnd = finalNode(twice, y, "x * 2");
		output(twiceEnd, z, "x + 1");
		edge(twice, node(twice, SDM.createInitialNode(), null), twiceEnd, NONE, null);

		// v = 3: the first call imports y = 8 and z = 5; the second yields twice(8).y = 16
		Activity main = SDM.createActivity();
		param(main, "v", INT, IN);
		ActivityParameter r = param(main, "r", INT, OUT), s = param(main, "s", INT, OUT);
		// The importing call passes x = v + 1 = 4. Twice then yields y = 8 and z = 5, and both are
		// imported into main's variables.
		ActivityCallAction importing = call(twice, y, "x", "v + 1");
		importing.setImportOutputParameters(true);
		ActivityNode first = expressionNode(main, "first", callExpression(importing));
		ActivityFinalNode end = SDM.createActivityFinalNode();
		main.getNodes().add(end);
		// This call passes x = y = 8, and its result, twice's y, is 16.
		output(end, r, callExpression(call(twice, y, "x", "y")));
		output(end, s, ocl("z"));
		edge(main, node(main, SDM.createInitialNode(), null), first, NONE, null);
		edge(main, first, end, NONE, null);

		Map<String, Variable<EClassifier>> out = this.run(main, var("v", 3));
		assertEquals(16, out.get("r").getValue());
		assertEquals(5, out.get("s").getValue());
		// One InitialNode line comes from main and one from each of the two calls of twice.
		assertEquals(3, this.count("node InitialNode"));

		// Renaming the call's parameter to y targets an OUT parameter of twice, so the call is
		// rejected.
		importing.getParameters().get(0).setName("y");
		this.fails(main, "Activity twice has no IN or INOUT parameter y", var("v", 3));
	}

	@Test
	public void joinGoesOnOnceAllForkedBranchesArrived() throws SDMException
	{
		Activity activity = SDM.createActivity();
		// The same node type serves as the fork with two outgoing edges and as the join with two
		// incoming edges.
		ActivityNode fork = node(activity, SDM.createForkJoinNode(), null), join = node(activity, SDM.createForkJoinNode(), null);
		ActivityNode a = expressionNode(activity, "a", ocl("true")), b = expressionNode(activity, "b", ocl("true")),
				after = expressionNode(activity, "after", ocl("true"));
		edge(activity, node(activity, SDM.createInitialNode(), null), fork, NONE, null);
		edge(activity, fork, a, NONE, null);
		edge(activity, fork, b, NONE, null);
		edge(activity, a, join, NONE, null);
		edge(activity, b, join, NONE, null);
		edge(activity, join, after, NONE, null);
		edge(activity, after, node(activity, SDM.createActivityFinalNode(), null), NONE, null);

		this.run(activity);
		assertEquals(1, this.count("node ExpressionActivityNode after"));
		// the fork, and the join once per branch
		assertEquals(3, this.count("node ForkJoinNode"));
		// Branch b must run before after does, so after waits for both branches.
		assertTrue(this.trace.indexOf("node ExpressionActivityNode b") < this.trace.indexOf("node ExpressionActivityNode after"));
	}

	@Test
	public void structuredNodeRunsToItsOwnFinalNodeThenGoesOn() throws SDMException
	{
		Activity activity = SDM.createActivity();
		ActivityParameter r = param(activity, "r", INT, OUT), q = param(activity, "q", INT, OUT);
		StructuredNode structured = node(activity, SDM.createStructuredNode(), null);
		// The inner final node sets r = 1 and ends only the structured node. Control then follows
		// the structured node's outgoing edge to the outer final node, where q = r + 1 = 2.
		ActivityFinalNode inner = finalNode(structured, r, "1");
		edge(structured, node(structured, SDM.createInitialNode(), null), inner, NONE, null);
		edge(activity, node(activity, SDM.createInitialNode(), null), structured, NONE, null);
		edge(activity, structured, finalNode(activity, q, "r + 1"), NONE, null);

		Map<String, Variable<EClassifier>> out = this.run(activity);
		assertEquals(1, out.get("r").getValue());
		assertEquals(2, out.get("q").getValue());
	}

	@SafeVarargs
	private Map<String, Variable<EClassifier>> run(Activity activity, Variable<EClassifier>... parameters) throws SDMException
	{
		// The launcher's output goes to an auto-flushing print stream over this buffer.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try
		{
			return new MLSDMInterpreterLauncher().launch(activity, Arrays.asList(parameters), null, null, false, false, false, null, Logger.getAnonymousLogger(),
					new PrintStream(bytes, true));
		}
		finally
		{
			// The trace is stored even when launch throws, so tests can inspect a failed run's
			// output as well.
			this.trace = bytes.toString();
		}
	}

	@SafeVarargs
	private void fails(Activity activity, String message, Variable<EClassifier>... parameters)
	{
		// If the run succeeds, fail throws an AssertionError, which the catch below does not
		// intercept.
		try
		{
			this.run(activity, parameters);
			fail("no SDMException");
		}
		catch (SDMException e)
		{
			// The message only has to contain the expected text, so details such as the value in
			// "is not a Boolean: 1" still have to match literally.
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	private int count(String line)
	{
		// Splitting with limit -1 keeps trailing empty pieces, so n occurrences give n + 1 pieces.
		// For example, "a X b X" split on "X" gives three pieces, which means 2 occurrences. The
		// line is used as a regular expression.
		return this.trace.split(line, -1).length - 1;
	}

	private static Variable<EClassifier> var(String name, Object value)
	{
		// Parameters passed this way carry no classifier, only a name and a value.
		return new Variable<EClassifier>(name, null, value);
	}

	/**
	 * Wraps the text as a string expression tagged with the language ID "OCL".
	 */
	private static MLStringExpression ocl(String text)
	{
		MLStringExpression expression = MlexpressionsFactory.eINSTANCE.createMLStringExpression();
		expression.setExpressionLanguageID("OCL");
		expression.setExpressionString(text);
		return expression;
	}

	private static ActivityParameter param(Activity activity, String name, EClassifier type, ActivityParameterDirectionEnum direction)
	{
		ActivityParameter parameter = SDM.createActivityParameter();
		parameter.setName(name);
		parameter.setType(type);
		parameter.setDirection(direction);
		activity.getParameters().add(parameter);
		return parameter;
	}

	/**
	 * A name is set only when one is given; initial, final, decision and fork nodes are created
	 * unnamed.
	 */
	private static <N extends ActivityNode> N node(ActivityNodeContainer container, N node, String name)
	{
		if (name != null)
		{
			((MLNamedElement) node).setName(name);
		}
		container.getNodes().add(node);
		return node;
	}

	private static ActivityNode expressionNode(ActivityNodeContainer container, String name, MLExpression expression)
	{
		ExpressionActivityNode node = node(container, SDM.createExpressionActivityNode(), name);
		node.getExpressions().add(expression);
		return node;
	}

	/**
	 * Creates a final node that sets one output parameter from an OCL text; further outputs are
	 * added with output.
	 */
	private static ActivityFinalNode finalNode(ActivityNodeContainer container, ActivityParameter parameter, String value)
	{
		ActivityFinalNode node = node(container, SDM.createActivityFinalNode(), null);
		output(node, parameter, value);
		return node;
	}

	private static void output(ActivityFinalNode node, ActivityParameter parameter, String value)
	{
		output(node, parameter, ocl(value));
	}

	private static void output(ActivityFinalNode node, ActivityParameter parameter, MLExpression value)
	{
		OutputParameterValue output = SDM.createOutputParameterValue();
		output.setParameter(parameter);
		output.setExpression(value);
		node.getOutputParameterValues().add(output);
	}

	/**
	 * A guard expression is attached only when guard text is given, so NONE, END, SUCCESS and
	 * similar edges get none.
	 */
	private static ActivityEdge edge(ActivityNodeContainer container, ActivityNode source, ActivityNode target, ActivityEdgeGuardEnum guardType,
			String guard)
	{
		ActivityEdge edge = SDM.createActivityEdge();
		edge.setSource(source);
		edge.setTarget(target);
		edge.setGuardType(guardType);
		if (guard != null)
		{
			edge.setGuardExpression(ocl(guard));
		}
		container.getEdges().add(edge);
		return edge;
	}

	/**
	 * Each story node starts with an empty story pattern, which spo and the other pattern helpers
	 * fill.
	 */
	private static StoryNode story(Activity activity, String name, StoryNodeSemanticsEnum semantics)
	{
		StoryNode node = node(activity, SDM.createStoryNode(), name);
		node.setSemantics(semantics);
		node.setStoryPattern(MlstorypatternsFactory.eINSTANCE.createStoryPattern());
		return node;
	}

	/**
	 * Adds this:building -floors-> name:floor to the node's pattern and returns the floor object.
	 */
	private static StoryPatternObject spo(StoryNode node, String name, EClass floor, EClass building, EReference floors)
	{
		StoryPattern pattern = node.getStoryPattern();
		// Clearing the pattern first makes a repeated spo call replace the pattern instead of
		// adding to it. Objects and links added after spo are kept.
		pattern.getStoryPatternObjects().clear();
		pattern.getStoryPatternLinks().clear();
		StoryPatternObject self = MlstorypatternsFactory.eINSTANCE.createStoryPatternObject(), object = MlstorypatternsFactory.eINSTANCE
				.createStoryPatternObject();
		// The pattern object is named "this" so that it binds to the "this" variable the tests
		// pass to run.
		self.setName("this");
		self.setType(building);
		object.setName(name);
		object.setType(floor);
		StoryPatternLink link = MlstorypatternsFactory.eINSTANCE.createStoryPatternLink();
		link.setSource(self);
		link.setTarget(object);
		link.setFeature(floors);
		pattern.getStoryPatternObjects().addAll(Arrays.asList(self, object));
		pattern.getStoryPatternLinks().add(link);
		return object;
	}

	/**
	 * Builds a call of the given activity with one named parameter set from an OCL text. The
	 * result of the call is the value of the returnValue parameter.
	 */
	private static ActivityCallAction call(Activity activity, ActivityParameter returnValue, String parameterName, String parameterValue)
	{
		ActivityCallAction call = SDM.createActivityCallAction();
		call.setActivity(activity);
		call.setReturnValueParameter(returnValue);
		CallActionParameter parameter = MlcallactionsFactory.eINSTANCE.createCallActionParameter();
		parameter.setName(parameterName);
		parameter.setParameterValueExpression(ocl(parameterValue));
		call.getParameters().add(parameter);
		return call;
	}

	/**
	 * Wraps the call so it can be used wherever an expression is expected, such as an expression
	 * node or an output value.
	 */
	private static CallActionExpression callExpression(ActivityCallAction call)
	{
		CallActionExpression expression = MlcallactionsFactory.eINSTANCE.createCallActionExpression();
		expression.getCallActions().add(call);
		return expression;
	}
}
