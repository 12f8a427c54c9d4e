package valvovia.reflection

object ClassNameMapper : (Class<*>) -> String {
    /**
     * Uses the dotted canonical form where one exists, so nested classes read Outer.Inner, not Outer$Inner.
     */
    override fun invoke(clazz: Class<*>): String = clazz.canonicalName ?: clazz.name
}
