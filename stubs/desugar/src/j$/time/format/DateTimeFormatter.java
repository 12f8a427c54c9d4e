// Stand-in for j$.time.format.DateTimeFormatter of the desugared JDK library (desugar_jdk_libs; no served artifact holds its j$ classes): hands on to java.time.
package j$.time.format;

public final class DateTimeFormatter {
    public final java.time.format.DateTimeFormatter formatter;

    private DateTimeFormatter(java.time.format.DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    public static DateTimeFormatter ofPattern(String pattern) {
        return new DateTimeFormatter(java.time.format.DateTimeFormatter.ofPattern(pattern));
    }
}
