/*
 * Analyzes one class's bytecode through the JaCoCo class analyzer and, once the class visit ends,
 * passes a coverage object to the owning analyzer's coverage visitor.
 */
package valvovia.la0;

import org.jacoco.core.analysis.Analyzer;
import org.jacoco.core.internal.analysis.ClassAnalyzer;
import org.jacoco.core.internal.analysis.ClassCoverageImpl;
import org.jacoco.core.internal.analysis.StringPool;

public final class CoverageClassAnalyzer extends ClassAnalyzer {
    public final Analyzer analyzer;
    public final ClassCoverageImpl coverage;

    /**
     * classCoverage is filled during analysis through the superclass, while reportedCoverage is
     * the object later reported; they are separate parameters.
     */
    public CoverageClassAnalyzer(Analyzer analyzer, ClassCoverageImpl classCoverage, boolean[] probes, StringPool stringPool, ClassCoverageImpl reportedCoverage) {
        super(classCoverage, probes, stringPool);
        this.analyzer = analyzer;
        this.coverage = reportedCoverage;
    }

    @Override
    public final void visitEnd() {
        super.visitEnd();
        this.analyzer.coverageVisitor.visitCoverage(this.coverage);
    }
}
