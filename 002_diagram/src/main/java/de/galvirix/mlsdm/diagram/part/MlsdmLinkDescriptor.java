package de.galvirix.mlsdm.diagram.part;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * A link from a source to a destination element: a link element shown as a link, or (with no link
 * element) a reference of the source.
 */
public class MlsdmLinkDescriptor extends MlsdmNodeDescriptor {

	private final EObject mySource;

	private final EObject myDestination;

	private final IElementType myElementType;

	public MlsdmLinkDescriptor(EObject source, EObject destination, EObject linkElement, IElementType elementType,
			int linkVID) {
		// The link element is the descriptor's model element and linkVID its visual ID; the
		// element is null for a reference link.
		super(linkElement, linkVID);
		mySource = source;
		myDestination = destination;
		myElementType = elementType;
	}

	public MlsdmLinkDescriptor(EObject source, EObject destination, IElementType elementType, int linkVID) {
		// A reference link has no element of its own.
		this(source, destination, null, elementType, linkVID);
	}

	public EObject getSource() {
		return mySource;
	}

	public EObject getDestination() {
		return myDestination;
	}

	public IElementType getElementType() {
		return myElementType;
	}
}
