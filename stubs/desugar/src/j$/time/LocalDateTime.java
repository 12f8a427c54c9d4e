// Stand-in for j$.time.LocalDateTime of the desugared JDK library (desugar_jdk_libs; no served artifact holds its j$ classes): hands on to java.time.
package j$.time;

import j$.time.format.DateTimeFormatter;

public final class LocalDateTime {
    private final java.time.LocalDateTime value;

    private LocalDateTime(java.time.LocalDateTime value) {
        this.value = value;
    }

    public static LocalDateTime parse(CharSequence text, DateTimeFormatter formatter) {
        return new LocalDateTime(java.time.LocalDateTime.parse(text, formatter.formatter));
    }

    public String format(DateTimeFormatter formatter) {
        return value.format(formatter.formatter);
    }
}
