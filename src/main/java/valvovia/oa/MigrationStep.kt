/*
 * Orders migration steps by start version and breaks ties by end version, so 2→4 sorts before 2→5.
 */
package valvovia.oa

class MigrationStep(val startVersion: Int, val endVersion: Int, val from: String, val to: String) : Comparable<MigrationStep> {
    override fun compareTo(other: MigrationStep): Int {
        val i = this.startVersion - other.startVersion
        return if (i == 0) this.endVersion - other.endVersion else i
    }
}
