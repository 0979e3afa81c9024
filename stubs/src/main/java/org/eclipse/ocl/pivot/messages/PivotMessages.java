// Stand-in for Eclipse OCL (org.eclipse.ocl.pivot): message templates of the evaluator.
package org.eclipse.ocl.pivot.messages;

public final class PivotMessages {

    // {0} is the iterator name, for example "forAll".
    public static final String NonBooleanBody = "The body of the {0} iteration is not a Boolean";

    private PivotMessages() {
    }
}
