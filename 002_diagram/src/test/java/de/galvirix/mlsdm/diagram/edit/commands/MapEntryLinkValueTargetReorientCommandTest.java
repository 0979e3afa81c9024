/*
 * Checks when a map entry link's value-target reference may be reoriented, using the fixture's map
 * entry link m, the objects x, y and z, and the negative pattern nac. Moving the target end
 * succeeds for y but is refused for an object of the nested negative pattern and for the link
 * itself. Moving the source end to a map entry link inside nac transfers the value, leaving the
 * original link with none.
 */
package de.galvirix.mlsdm.diagram.edit.commands;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.galvirix.mlsdm.diagram.part.DiagramFixture;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.MlstorypatternsFactory;
import de.galvirix.mlstorypatterns.StoryPattern;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.junit.Test;

public class MapEntryLinkValueTargetReorientCommandTest {

	/**
	 * JUnit makes a new test instance per test method, so each test gets a fresh fixture whose
	 * changes do not leak into other tests.
	 */
	private final DiagramFixture fixture = new DiagramFixture();

	@Test
	public void valueMovesWithinThePatternsAroundTheLinkOnly() throws ExecutionException {
		MapEntryLink link = (MapEntryLink) fixture.element("m");
		EObject x = fixture.element("x");
		EObject y = fixture.element("y");

		// The link starts with x as its value, so x is the old end and y the new one.
		MapEntryLinkValueTargetReorientCommand toY = command(link, y, x, ReorientReferenceRelationshipRequest.REORIENT_TARGET);
		assertTrue(toY.canExecute());
		toY.execute(new NullProgressMonitor(), null);
		assertSame(y, link.getValueTarget());

		// z is in the negative pattern, which the link's pattern holds, not the other way round.
		assertFalse(command(link, fixture.element("z"), y, ReorientReferenceRelationshipRequest.REORIENT_TARGET).canExecute());
		// The link itself is not an object, so it cannot be its own value.
		assertFalse(command(link, link, y, ReorientReferenceRelationshipRequest.REORIENT_TARGET).canExecute());

		// A map entry link of the negative pattern may take its value from the pattern around it.
		MapEntryLink inner = MlstorypatternsFactory.eINSTANCE.createMapEntryLink();
		((StoryPattern) fixture.element("nac")).getStoryPatternLinks().add(inner);
		// REORIENT_SOURCE moves the reference's owning end: the command clears the value on link
		// and sets y on inner.
		MapEntryLinkValueTargetReorientCommand toInner = command(link, inner, y, ReorientReferenceRelationshipRequest.REORIENT_SOURCE);
		assertTrue(toInner.canExecute());
		toInner.execute(new NullProgressMonitor(), null);
		assertNull(link.getValueTarget());
		assertSame(y, inner.getValueTarget());
	}

	private static MapEntryLinkValueTargetReorientCommand command(MapEntryLink owner, EObject newEnd, EObject oldEnd,
			int direction) {
		// The editing domain is looked up from the owner, so the owner must belong to the
		// fixture's transactional editing domain.
		return new MapEntryLinkValueTargetReorientCommand(new ReorientReferenceRelationshipRequest(
				TransactionUtil.getEditingDomain(owner), owner, newEnd, oldEnd, direction));
	}
}
