// Stand-in for GMF runtime (org.eclipse.gmf.runtime.diagram.ui.editpolicies): the roles of the GMF
// edit policies (the generated edit parts also use these values as literals).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

public interface EditPolicyRoles {

    String SEMANTIC_ROLE = "SemanticPolicy"; //$NON-NLS-1$

    String CREATION_ROLE = "CreationPolicy"; //$NON-NLS-1$

    String OPEN_ROLE = "OpenPolicy"; //$NON-NLS-1$
}
