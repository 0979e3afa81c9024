package de.galvirix.mlcore.ui.diagrams;

import java.util.List;

import org.eclipse.gmf.runtime.notation.View;

/**
 * What a generated diagram updater finds for a view: the node descriptors of its semantic children and
 * the link descriptors of the links it contains, ends or starts.
 */
public interface DiagramUpdater {

	/**
	 * Each list holds the generated updater's own descriptor objects, so callers must cast them.
	 */
	List<?> getSemanticChildren(View view);

	List<?> getContainedLinks(View view);

	List<?> getIncomingLinks(View view);

	List<?> getOutgoingLinks(View view);
}
