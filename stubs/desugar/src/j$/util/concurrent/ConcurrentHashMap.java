// Stand-in for j$.util.concurrent.ConcurrentHashMap of the desugared JDK library (desugar_jdk_libs; no served artifact holds its j$ classes): the JDK's map under this name.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
